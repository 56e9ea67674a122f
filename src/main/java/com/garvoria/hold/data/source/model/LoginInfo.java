/*
 * Carries the result of a login: the token, a new-user flag and the user settings, filled by Gson
 * and passable between Android components as a Parcelable. Only the token and flag are written to
 * and read from a parcel, so a copy rebuilt through CREATOR has null user settings.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 登录成功获得的数据
 */
public class LoginInfo implements Parcelable {
    @SerializedName("token")
    private String mToken;
    @SerializedName("is_new_user")
    private int mIsNewUser;
    @SerializedName("user_data")
    private UserSettings mUserSetting;

    public LoginInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes, string then int; changing one side without the
     * other shifts every value.
     */
    protected LoginInfo(Parcel in) {
        mToken = in.readString();
        mIsNewUser = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mToken);
        dest.writeInt(mIsNewUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel in) {
            return new LoginInfo(in);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };

    /**
     * Only the value 1 counts as new; 0 or any other number returns false.
     */
    public boolean isNewUser() {
        return mIsNewUser == 1;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public UserSettings getUserSetting() {
        return mUserSetting;
    }

    public void setUserSetting(UserSettings userSetting) {
        mUserSetting = userSetting;
    }

    public int getIsNewUser() {
        return mIsNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        mIsNewUser = isNewUser;
    }

    @Override
    public String toString() {
        return "LoginInfo{" +
                "mToken='" + mToken + '\'' +
                ", mIsNewUser=" + mIsNewUser +
                ", mUserSetting=" + mUserSetting +
                '}';
    }
}
