/*
 * Holds a user's account settings: identity, contact and display preferences, login and binding
 * flags, and a nested UserPermission under power_list. Gson fills the fields from the annotated
 * JSON keys, and the object moves between Android components as a Parcelable. It writes fourteen
 * flat values and then the nested UserPermission, and the Parcel constructor must read them back
 * in exactly that order. toString prints every field, including the nested permission.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的设置
 */

public class UserSettings implements Parcelable {

    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("display_currency_mark")
    private String mDisplayCurrencyMark;
    /**
     * This int flag and the ones below default to 0 when their JSON keys are absent, and the code
     * attaches no meaning to particular values.
     */
    @SerializedName("display_rf_color")
    private int mDisplayRfColor;
    @SerializedName("app_login_type")
    private int mAppLoginType;
    @SerializedName("is_bind_wx")
    private int mIsBindWx;
    @SerializedName("is_bind_mobile")
    private int mIsBindMobile;
    @SerializedName("nickname")
    private String mNickname;
    @SerializedName("wx_nickname")
    private String mWxNickname;
    @SerializedName("identity")
    private String mIdentity;
    @SerializedName("type")
    private int mType;
    @SerializedName("share_nickname")
    private String mShareNickame;
    @SerializedName("summary")
    private String mSummary;
    /**
     * Typed as a single UserPermission, so Gson expects a JSON object under power_list; the field
     * stays null when the key is missing.
     */
    @SerializedName("power_list")
    private UserPermission mPowerList;

    /**
     * Gson and callers use this constructor, and every field starts as null or 0.
     */
    public UserSettings() {
    }

    /**
     * Mirrors writeToParcel line for line: fourteen flat reads, then the nested permission. A
     * Parcel stores no field names, so one read out of order shifts every value after it.
     */
    protected UserSettings(Parcel in) {
        mUserId = in.readString();
        mAvatar = in.readString();
        mMobile = in.readString();
        mDisplayCurrencyMark = in.readString();
        mDisplayRfColor = in.readInt();
        mAppLoginType = in.readInt();
        mIsBindWx = in.readInt();
        mIsBindMobile = in.readInt();
        mNickname = in.readString();
        mWxNickname = in.readString();
        mIdentity = in.readString();
        mType = in.readInt();
        mShareNickame = in.readString();
        mSummary = in.readString();
        // readParcelable needs a class loader to resolve the class name stored in the Parcel, so
        // UserPermission's own loader is passed to let the nested CREATOR be found.
        mPowerList = in.readParcelable(UserPermission.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserId);
        dest.writeString(mAvatar);
        dest.writeString(mMobile);
        dest.writeString(mDisplayCurrencyMark);
        dest.writeInt(mDisplayRfColor);
        dest.writeInt(mAppLoginType);
        dest.writeInt(mIsBindWx);
        dest.writeInt(mIsBindMobile);
        dest.writeString(mNickname);
        dest.writeString(mWxNickname);
        dest.writeString(mIdentity);
        dest.writeInt(mType);
        dest.writeString(mShareNickame);
        dest.writeString(mSummary);
        // writeParcelable stores the class name ahead of the object's own data and passes the same
        // flags down to UserPermission.writeToParcel. A null permission is written as a null
        // marker and read back as null.
        dest.writeParcelable(mPowerList, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel when unparcelling and newArray when it needs a typed array of
     * this class.
     */
    public static final Creator<UserSettings> CREATOR = new Creator<UserSettings>() {
        @Override
        public UserSettings createFromParcel(Parcel in) {
            return new UserSettings(in);
        }

        @Override
        public UserSettings[] newArray(int size) {
            return new UserSettings[size];
        }
    };

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getDisplayCurrencyMark() {
        return mDisplayCurrencyMark;
    }

    public void setDisplayCurrencyMark(String displayCurrencyMark) {
        mDisplayCurrencyMark = displayCurrencyMark;
    }

    public int getDisplayRfColor() {
        return mDisplayRfColor;
    }

    public void setDisplayRfColor(int displayRfColor) {
        mDisplayRfColor = displayRfColor;
    }

    public int getAppLoginType() {
        return mAppLoginType;
    }

    public void setAppLoginType(int appLoginType) {
        mAppLoginType = appLoginType;
    }

    public int getIsBindWx() {
        return mIsBindWx;
    }

    public void setIsBindWx(int isBindWx) {
        mIsBindWx = isBindWx;
    }

    public int getIsBindMobile() {
        return mIsBindMobile;
    }

    public void setIsBindMobile(int isBindMobile) {
        mIsBindMobile = isBindMobile;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public String getWxNickname() {
        return mWxNickname;
    }

    public void setWxNickname(String wxNickname) {
        mWxNickname = wxNickname;
    }

    public String getIdentity() {
        return mIdentity;
    }

    public void setIdentity(String identity) {
        mIdentity = identity;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getShareNickame() {
        return mShareNickame;
    }

    public void setShareNickame(String shareNickame) {
        mShareNickame = shareNickame;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    /**
     * Returns the stored reference, and UserPermission has a setter, so changes made through the
     * returned object affect this one.
     */
    public UserPermission getPowerList() {
        return mPowerList;
    }

    public void setPowerList(UserPermission powerList) {
        mPowerList = powerList;
    }

    /**
     * String concatenation prints a null field as the text null and calls UserPermission.toString
     * for the nested object.
     */
    @Override
    public String toString() {
        return "UserSettings{" +
                "mUserId='" + mUserId + '\'' +
                ", mAvatar='" + mAvatar + '\'' +
                ", mMobile='" + mMobile + '\'' +
                ", mDisplayCurrencyMark='" + mDisplayCurrencyMark + '\'' +
                ", mDisplayRfColor=" + mDisplayRfColor +
                ", mAppLoginType=" + mAppLoginType +
                ", mIsBindWx=" + mIsBindWx +
                ", mIsBindMobile=" + mIsBindMobile +
                ", mNickname='" + mNickname + '\'' +
                ", mWxNickname='" + mWxNickname + '\'' +
                ", mIdentity='" + mIdentity + '\'' +
                ", mType=" + mType +
                ", mShareNickame='" + mShareNickame + '\'' +
                ", mSummary='" + mSummary + '\'' +
                ", mPowerList=" + mPowerList +
                '}';
    }
}
