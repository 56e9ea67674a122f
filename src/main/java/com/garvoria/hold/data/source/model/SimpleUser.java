/*
 * Holds a short user record. Gson fills it from the JSON keys named in the @SerializedName
 * annotations, and Android can pass it between components as a Parcelable. Data arrives either
 * through Gson, which leaves any absent int at 0 and any absent string at null, or through
 * CREATOR, which calls the Parcel constructor. writeToParcel is the inverse of that constructor,
 * so both must handle the same fields in the same order. Getters and setters store and return
 * values as they are, with no checks.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户model的简单结构
 */
public class SimpleUser implements Parcelable {
    /**
     * Gson matches the annotation string, not the Java field name, against the JSON key. Renaming
     * the field keeps parsing intact, but editing the annotation string changes which key is read.
     */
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
    @SerializedName("role")
    private String mRole;
    @SerializedName("is_follow")
    private int mIsFollow;
    @SerializedName("introduce")
    private String mIntroduce;

    /**
     * Gson can build the object through this no-argument constructor before it sets the fields by
     * reflection.
     */
    public SimpleUser(){}

    /**
     * Reads values in exactly the order writeToParcel wrote them: two strings, an int, four
     * strings, an int and a string. A change in order or type on one side shifts every later
     * value.
     */
    protected SimpleUser(Parcel in) {
        mUserAvatar = in.readString();
        mNickname = in.readString();
        mType = in.readInt();
        mSummary = in.readString();
        mUserId = in.readString();
        mIdentity = in.readString();
        mRole = in.readString();
        mIsFollow = in.readInt();
        mIntroduce = in.readString();
    }

    /**
     * Android finds this public static field by name to recreate instances from a Parcel. newArray
     * only allocates an array of the requested size, holding nulls.
     */
    public static final Creator<SimpleUser> CREATOR = new Creator<SimpleUser>() {
        @Override
        public SimpleUser createFromParcel(Parcel in) {
            return new SimpleUser(in);
        }

        @Override
        public SimpleUser[] newArray(int size) {
            return new SimpleUser[size];
        }
    };

    /**
     * Zero declares that the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and the reading side gets null back, so unset string fields
        // survive the round trip.
        dest.writeString(mUserAvatar);
        dest.writeString(mNickname);
        dest.writeInt(mType);
        dest.writeString(mSummary);
        dest.writeString(mUserId);
        dest.writeString(mIdentity);
        dest.writeString(mRole);
        dest.writeInt(mIsFollow);
        dest.writeString(mIntroduce);
    }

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

    public String getRole() {
        return mRole;
    }

    public void setRole(String role) {
        mRole = role;
    }

    public int getIsFollow() {
        return mIsFollow;
    }

    public void setIsFollow(int isFollow) {
        mIsFollow = isFollow;
    }

    public String getIntroduce() {
        return mIntroduce;
    }

    public void setIntroduce(String introduce) {
        mIntroduce = introduce;
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes and ints are printed bare.
        return "SimpleUser{" +
                "mUserAvatar='" + mUserAvatar + '\'' +
                ", mNickname='" + mNickname + '\'' +
                ", mType=" + mType +
                ", mSummary='" + mSummary + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mIdentity='" + mIdentity + '\'' +
                ", mRole='" + mRole + '\'' +
                '}';
    }
}
