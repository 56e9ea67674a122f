/*
 * Pairs one user's profile with a list of ContractRankBean entries, read by Gson from the keys
 * user and list. Both are exposed through getters only.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FirmOfferDetailBean {

    @SerializedName("user")
    private User mUser;
    @SerializedName("list")
    private List<ContractRankBean> mList;

    public List<ContractRankBean> getList() {
        return mList;
    }

    public User getUser() {
        return mUser;
    }

    /**
     * An inner class rather than a static one. Its id, avatar, nickname and summary are strings,
     * while type is an int that stays 0 when the key is missing.
     */
    public class User {

        @SerializedName("id")
        private String mId;
        @SerializedName("avatar")
        private String mAvatar;
        @SerializedName("nickname")
        private String mNickname;
        @SerializedName("summary")
        private String mSummary;
        @SerializedName("type")
        private int mType;

        public String getId() {
            return mId;
        }

        public String getAvatar() {
            return mAvatar;
        }

        public String getNickname() {
            return mNickname;
        }

        public String getSummary() {
            return mSummary;
        }

        public int getType() {
            return mType;
        }
    }
}
