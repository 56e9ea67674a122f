/*
 * Holds unread counts for up, follow and reply notices plus the related user, parsed by Gson and
 * passed between Android components as a Parcelable. The parcel constructor and writeToParcel
 * handle the same four values in the same order, three ints and then the nested SimpleUser, and
 * that order must stay aligned when fields are added.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 消息
 */
public class NewNotice implements Parcelable {

    /**
     * The counts are ints, so a missing key reads as 0 rather than null.
     */
    @SerializedName("up_not_read_count")
    private int mUpNotReadCount;
    @SerializedName("follow_not_read_count")
    private int mFollowNotReadCount;
    @SerializedName("reply_not_read_count")
    private int mReplyNotReadCount;
    @SerializedName("user_data")
    private SimpleUser mUserData;

    public NewNotice() {
    }

    protected NewNotice(Parcel in) {
        mUpNotReadCount = in.readInt();
        mFollowNotReadCount = in.readInt();
        mReplyNotReadCount = in.readInt();
        // The SimpleUser class loader lets the parcel find that app class when unmarshalling; a
        // null user written by writeParcelable comes back as null.
        mUserData = in.readParcelable(SimpleUser.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mUpNotReadCount);
        dest.writeInt(mFollowNotReadCount);
        dest.writeInt(mReplyNotReadCount);
        // Passes the incoming flags on, so the nested SimpleUser is written under the same flags
        // as this object.
        dest.writeParcelable(mUserData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewNotice> CREATOR = new Creator<NewNotice>() {
        @Override
        public NewNotice createFromParcel(Parcel in) {
            return new NewNotice(in);
        }

        @Override
        public NewNotice[] newArray(int size) {
            return new NewNotice[size];
        }
    };

    public int getUpNotReadCount() {
        return mUpNotReadCount;
    }

    public void setUpNotReadCount(int upNotReadCount) {
        mUpNotReadCount = upNotReadCount;
    }

    public int getFollowNotReadCount() {
        return mFollowNotReadCount;
    }

    public void setFollowNotReadCount(int followNotReadCount) {
        mFollowNotReadCount = followNotReadCount;
    }

    public int getReplyNotReadCount() {
        return mReplyNotReadCount;
    }

    public void setReplyNotReadCount(int replyNotReadCount) {
        mReplyNotReadCount = replyNotReadCount;
    }

    public SimpleUser getUserData() {
        return mUserData;
    }

    public void setUserData(SimpleUser userData) {
        mUserData = userData;
    }

    @Override
    public String toString() {
        return "NewNotice{" +
                "mUpNotReadCount=" + mUpNotReadCount +
                ", mFollowNotReadCount=" + mFollowNotReadCount +
                ", mReplyNotReadCount=" + mReplyNotReadCount +
                ", mUserData=" + mUserData +
                '}';
    }
}
