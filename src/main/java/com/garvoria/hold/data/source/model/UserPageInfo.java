/*
 * Describes a user's profile page: avatar, nickname, summary and ids, plus several ints such as a
 * follow state and up, fans, follow and browse counts. Gson fills the fields from the annotated
 * JSON keys, and the object moves between Android components as a Parcelable. Only a protected
 * Parcel constructor is declared, so there is no public way to create an empty instance. The
 * getters and setters give plain access with no checks.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的个人信息
 */

public class UserPageInfo implements Parcelable{

    @SerializedName("user_avatar")
    private String mUserAvatar;
    @SerializedName("nickname")
    private String mNickname;
    @SerializedName("type")
    private int mType;
    @SerializedName("summary")
    private String mSummary;
    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("identity")
    private String mIdentity;
    /**
     * An int rather than a boolean, so the JSON supplies a number and the code leaves its meaning
     * to callers, and an absent key gives 0.
     */
    @SerializedName("is_follow")
    private int mIsFollow;
    @SerializedName("user_up_count")
    private int mUserUpCount;
    @SerializedName("user_fans_count")
    private int mUserFansCount;
    @SerializedName("user_follow_count")
    private int mUserFollowCount;
    @SerializedName("user_browse_count")
    private int mUserBrowseCount;

    /**
     * Reads eleven values, strings and ints interleaved, in the same order and types that
     * writeToParcel writes them. A new field must be inserted at the same position in both
     * methods, or every later value is read from the wrong slot.
     */
    protected UserPageInfo(Parcel in) {
        mUserAvatar = in.readString();
        mNickname = in.readString();
        mType = in.readInt();
        mSummary = in.readString();
        mUserId = in.readString();
        mIdentity = in.readString();
        mIsFollow = in.readInt();
        mUserUpCount = in.readInt();
        mUserFansCount = in.readInt();
        mUserFollowCount = in.readInt();
        mUserBrowseCount = in.readInt();
    }

    /**
     * Each write here has a matching read at the same position in the Parcel constructor; for
     * example mType goes third, after the two strings, so its readInt must also come third.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserAvatar);
        dest.writeString(mNickname);
        dest.writeInt(mType);
        dest.writeString(mSummary);
        dest.writeString(mUserId);
        dest.writeString(mIdentity);
        dest.writeInt(mIsFollow);
        dest.writeInt(mUserUpCount);
        dest.writeInt(mUserFansCount);
        dest.writeInt(mUserFollowCount);
        dest.writeInt(mUserBrowseCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and newArray to allocate typed
     * arrays of them.
     */
    public static final Creator<UserPageInfo> CREATOR = new Creator<UserPageInfo>() {
        @Override
        public UserPageInfo createFromParcel(Parcel in) {
            return new UserPageInfo(in);
        }

        @Override
        public UserPageInfo[] newArray(int size) {
            return new UserPageInfo[size];
        }
    };

    public String getUserAvatar() {
        return mUserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        mUserAvatar = userAvatar;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getIdentity() {
        return mIdentity;
    }

    public void setIdentity(String identity) {
        mIdentity = identity;
    }

    public int getIsFollow() {
        return mIsFollow;
    }

    public void setIsFollow(int isFollow) {
        mIsFollow = isFollow;
    }

    public int getUserUpCount() {
        return mUserUpCount;
    }

    public void setUserUpCount(int userUpCount) {
        mUserUpCount = userUpCount;
    }

    public int getUserFansCount() {
        return mUserFansCount;
    }

    public void setUserFansCount(int userFansCount) {
        mUserFansCount = userFansCount;
    }

    public int getUserFollowCount() {
        return mUserFollowCount;
    }

    public void setUserFollowCount(int userFollowCount) {
        mUserFollowCount = userFollowCount;
    }

    public int getUserBrowseCount() {
        return mUserBrowseCount;
    }

    public void setUserBrowseCount(int userBrowseCount) {
        mUserBrowseCount = userBrowseCount;
    }
}
