/*
 * Receives two lists of user entries from JSON through Gson, under the keys follow_list and
 * firm_offer_list, and exposes them through getters only. Both lists share the FollowBean entry
 * type. There is no constructor logic and no setter, so a key missing from the JSON leaves its
 * list null and callers must check for that.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeShowBean {

    @SerializedName("follow_list")
    private List<FollowBean> followList;
    @SerializedName("firm_offer_list")
    private List<FollowBean> firmOfferList;

    public List<FollowBean> getFollowList() {
        return followList;
    }

    public List<FollowBean> getFirmOfferList() {
        return firmOfferList;
    }

    /**
     * Offers getters only, so callers can read an entry but not change it. Its id fields are kept
     * as strings exactly as the JSON gives them, and type defaults to 0 when its key is absent.
     */
    public class FollowBean {

        @SerializedName("user_id")
        private String userId;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("type")
        private int type;
        @SerializedName("exchange_api_id")
        private String exchangeApiId;
        @SerializedName("show_data")
        private String showData;
        @SerializedName("show_data_title")
        private String showDataTitle;


        public String getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getType() {
            return type;
        }

        public String getExchangeApiId() {
            return exchangeApiId;
        }

        public String getShowData() {
            return showData;
        }

        public String getShowDataTitle() {
            return showDataTitle;
        }
    }

}
