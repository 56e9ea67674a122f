/*
 * Holds one notice entry as Gson decodes it from JSON, where each field is filled from the key
 * named in its @SerializedName annotation, and lets it pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move the ten fields in one fixed order, and
 * the nested SimpleUser goes through its own Parcelable code. The framework calls CREATOR to
 * rebuild instances. Getters and setters give plain access, and toString prints every field for
 * logging.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewNoticeItem implements Parcelable {

    /**
     * content : 消息内容
     * content_url : 消息动作跳转链接
     * content_reply : 回复内容
     * content_reply_url : 回复内容动作跳转链接
     */

    @SerializedName("time")
    private String mTime;
    /**
     * Gson builds this nested object from the JSON object under the user key, and SimpleUser's own
     * Parcelable code moves it across a Parcel.
     */
    @SerializedName("user")
    private SimpleUser mUser;
    /**
     * Kept as the raw int from the JSON and never interpreted here; a missing key leaves it 0, and
     * the same holds for mIsRead.
     */
    @SerializedName("message_type")
    private int mMessageType;
    @SerializedName("is_read")
    private int mIsRead;
    @SerializedName("action_type")
    private String mActionType;
    @SerializedName("reason_message")
    private String mReasonMessage;
    @SerializedName("content")
    private String mContent;
    @SerializedName("content_url")
    private String mContentUrl;
    @SerializedName("content_reply")
    private String mContentReply;
    @SerializedName("content_reply_url")
    private String mContentReplyUrl;

    /**
     * No-argument constructor for Gson and for building by setters; every field stays null or 0
     * until it is set.
     */
    public NewNoticeItem() {
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public SimpleUser getUser() {
        return mUser;
    }

    public void setUser(SimpleUser user) {
        mUser = user;
    }

    public int getMessageType() {
        return mMessageType;
    }

    public void setMessageType(int messageType) {
        mMessageType = messageType;
    }

    public int getIsRead() {
        return mIsRead;
    }

    public void setIsRead(int isRead) {
        mIsRead = isRead;
    }

    public String getActionType() {
        return mActionType;
    }

    public void setActionType(String actionType) {
        mActionType = actionType;
    }

    public String getReasonMessage() {
        return mReasonMessage;
    }

    public void setReasonMessage(String reasonMessage) {
        mReasonMessage = reasonMessage;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    public void setContentUrl(String contentUrl) {
        mContentUrl = contentUrl;
    }

    public String getContentReply() {
        return mContentReply;
    }

    public void setContentReply(String contentReply) {
        mContentReply = contentReply;
    }

    public String getContentReplyUrl() {
        return mContentReplyUrl;
    }

    public void setContentReplyUrl(String contentReplyUrl) {
        mContentReplyUrl = contentReplyUrl;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because a Parcel carries no
     * field names. A new String added after mIsRead must be inserted at the same spot in both
     * methods, or every later readString and readInt picks up the wrong value.
     */
    protected NewNoticeItem(Parcel in) {
        mTime = in.readString();
        // Passes SimpleUser's class loader so the nested Parcelable class can be resolved; a null
        // user written by writeParcelable is read back as null.
        mUser = in.readParcelable(SimpleUser.class.getClassLoader());
        mMessageType = in.readInt();
        mIsRead = in.readInt();
        mActionType = in.readString();
        mReasonMessage = in.readString();
        mContent = in.readString();
        mContentUrl = in.readString();
        mContentReply = in.readString();
        mContentReplyUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTime);
        dest.writeParcelable(mUser, flags);
        dest.writeInt(mMessageType);
        dest.writeInt(mIsRead);
        dest.writeString(mActionType);
        dest.writeString(mReasonMessage);
        dest.writeString(mContent);
        dest.writeString(mContentUrl);
        dest.writeString(mContentReply);
        dest.writeString(mContentReplyUrl);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this public static field by its name to rebuild single instances and
     * arrays, so it must keep the name CREATOR.
     */
    public static final Creator<NewNoticeItem> CREATOR = new Creator<NewNoticeItem>() {
        @Override
        public NewNoticeItem createFromParcel(Parcel in) {
            return new NewNoticeItem(in);
        }

        @Override
        public NewNoticeItem[] newArray(int size) {
            return new NewNoticeItem[size];
        }
    };

    @Override
    public String toString() {
        return "NewNoticeItem{" +
                "mTime='" + mTime + '\'' +
                ", mUser=" + mUser +
                ", mMessageType=" + mMessageType +
                ", mIsRead=" + mIsRead +
                ", mActionType='" + mActionType + '\'' +
                ", mReasonMessage='" + mReasonMessage + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mContentUrl='" + mContentUrl + '\'' +
                ", mContentReply='" + mContentReply + '\'' +
                ", mContentReplyUrl='" + mContentReplyUrl + '\'' +
                '}';
    }
}
