/*
 * Holds one notification as Gson maps it from JSON through the SerializedName keys, and carries it
 * between Android components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them: create time, user, type, read flag, then content. Change
 * both methods together. The nested user and content objects are written with writeParcelable and
 * read back with their own class loaders, and either may be null on both sides.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotifyMessage implements Parcelable {
    @SerializedName("create_time")
    private String mCreateTime;
    @SerializedName("user")
    private SimpleUser mUser;
    @SerializedName("type")
    private int mType;
    @SerializedName("is_read")
    private String mIsRead;
    @SerializedName("info")
    private NotifyMessageContent mInfo;

    /**
     * Android looks this static field up by name to rebuild instances. createFromParcel hands off
     * to the Parcel constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<NotifyMessage> CREATOR = new Creator<NotifyMessage>() {
        @Override
        public NotifyMessage createFromParcel(Parcel in) {
            return new NotifyMessage(in);
        }

        @Override
        public NotifyMessage[] newArray(int size) {
            return new NotifyMessage[size];
        }
    };

    /**
     * Gson uses this when it parses JSON. All references start null and the type starts at 0 until
     * a key fills them.
     */
    public NotifyMessage() {

    }

    /**
     * This read order is the wire format. If one field is read out of step, every value after it
     * is misaligned.
     */
    protected NotifyMessage(Parcel in) {
        mCreateTime = in.readString();
        mUser = in.readParcelable(SimpleUser.class.getClassLoader());
        mType = in.readInt();
        // The read flag is a String, not a boolean, so callers must compare its text themselves.
        mIsRead = in.readString();
        mInfo = in.readParcelable(NotifyMessageContent.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCreateTime);
        dest.writeParcelable(mUser, flags);
        dest.writeInt(mType);
        dest.writeString(mIsRead);
        dest.writeParcelable(mInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public SimpleUser getUser() {
        return mUser;
    }

    public void setUser(SimpleUser mUser) {
        this.mUser = mUser;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public String getIsRead() {
        return mIsRead;
    }

    public void setIsRead(String mIsRead) {
        this.mIsRead = mIsRead;
    }

    public NotifyMessageContent getInfo() {
        return mInfo;
    }

    public void setInfo(NotifyMessageContent mInfo) {
        this.mInfo = mInfo;
    }

    /**
     * Debug text only. The int type is printed inside quotes like the strings.
     */
    @Override
    public String toString() {
        return "NotifyMessage{" +
                "mCreateTime='" + mCreateTime + '\'' +
                ", mUser=" + mUser +
                ", mType='" + mType + '\'' +
                ", mIsRead='" + mIsRead + '\'' +
                ", mInfo=" + mInfo +
                '}';
    }
}
