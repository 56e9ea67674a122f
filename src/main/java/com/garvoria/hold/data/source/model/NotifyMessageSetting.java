/*
 * Holds a user's push notification switches, sent under the JSON keys "up_push", "follow_push" and
 * "reply_push", plus the owning user id and the record id. Each switch is a String, so whatever
 * text the server sends is kept without being turned into a boolean. Gson fills the fields from
 * JSON, and the setters let callers change them. The Parcelable methods copy all five fields in
 * one fixed order: the four strings, then the int id.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotifyMessageSetting implements Parcelable {

    @SerializedName("up_push")
    private String mUpPush;
    @SerializedName("follow_push")
    private String mFollowPush;
    @SerializedName("reply_push")
    private String mReplyPush;
    /**
     * The user id is kept as a String, while the record id below is an int, so the two are not
     * interchangeable.
     */
    @SerializedName("user_id")
    private String mUserId;
    /**
     * This is a primitive, so an absent "id" key leaves it 0 rather than null.
     */
    @SerializedName("id")
    private int mId;

    public static final Creator<NotifyMessageSetting> CREATOR = new Creator<NotifyMessageSetting>() {
        @Override
        public NotifyMessageSetting createFromParcel(Parcel in) {
            return new NotifyMessageSetting(in);
        }

        @Override
        public NotifyMessageSetting[] newArray(int size) {
            return new NotifyMessageSetting[size];
        }
    };

    public NotifyMessageSetting() {

    }

    /**
     * Must mirror writeToParcel field for field. The three switches and the user id are all
     * strings, so a reordering would not fail; it would silently swap their values.
     */
    protected NotifyMessageSetting(Parcel in) {
        mUpPush = in.readString();
        mFollowPush = in.readString();
        mReplyPush = in.readString();
        mUserId = in.readString();
        mId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUpPush);
        dest.writeString(mFollowPush);
        dest.writeString(mReplyPush);
        dest.writeString(mUserId);
        dest.writeInt(mId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUpPush() {
        return mUpPush;
    }

    public void setUpPush(String mUpPush) {
        this.mUpPush = mUpPush;
    }

    public String getFollowPush() {
        return mFollowPush;
    }

    public void setFollowPush(String mFollowPush) {
        this.mFollowPush = mFollowPush;
    }

    public String getReplyPush() {
        return mReplyPush;
    }

    public void setReplyPush(String mReplyPush) {
        this.mReplyPush = mReplyPush;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    @Override
    public String toString() {
        return "NotifyMessageSetting{" +
                "mUpPush='" + mUpPush + '\'' +
                ", mFollowPush='" + mFollowPush + '\'' +
                ", mReplyPush='" + mReplyPush + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mId=" + mId +
                '}';
    }
}
