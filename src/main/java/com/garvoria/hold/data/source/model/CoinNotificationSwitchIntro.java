/*
 * Holds a title and an intro string for one entry of CoinNotificationSwitch's alarm_doc list. Gson
 * fills it, and it is parcelled as two strings, title first, then intro.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 币种通知的介绍项
 */
public class CoinNotificationSwitchIntro implements Parcelable {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("intro")
    private String mIntro;

    public CoinNotificationSwitchIntro() {
    }

    /**
     * Reads title, then intro. The order must match writeToParcel, because both values are Strings
     * and a swap would not fail; it would only exchange them.
     */
    protected CoinNotificationSwitchIntro(Parcel in) {
        this.mTitle = in.readString();
        this.mIntro = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTitle);
        dest.writeString(this.mIntro);
    }

    /**
     * CoinNotificationSwitch passes this Creator to createTypedArrayList, which calls
     * createFromParcel once per list element.
     */
    public static final Creator<CoinNotificationSwitchIntro> CREATOR = new Creator<CoinNotificationSwitchIntro>() {
        @Override
        public CoinNotificationSwitchIntro createFromParcel(Parcel source) {
            return new CoinNotificationSwitchIntro(source);
        }

        @Override
        public CoinNotificationSwitchIntro[] newArray(int size) {
            return new CoinNotificationSwitchIntro[size];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getIntro() {
        return mIntro;
    }

    public void setIntro(String intro) {
        mIntro = intro;
    }

    @Override
    public String toString() {
        return "CoinNotificationSwitchIntro{" +
                "mTitle='" + mTitle + '\'' +
                ", mIntro='" + mIntro + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
