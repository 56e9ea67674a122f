/*
 * Pairs two strings, read from the JSON keys currency and name, and lets Android parcel them. An
 * instance can be filled by the two-argument constructor, by Gson, or by reading a Parcel.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SupportCurrency implements Parcelable {
    @SerializedName("currency")
    private String mCurrency;
    @SerializedName("name")
    private String mName;

    /**
     * Leaves both fields null until a setter or Gson fills them.
     */
    public SupportCurrency() {
    }

    public SupportCurrency(String currency, String name) {
        mCurrency = currency;
        mName = name;
    }

    /**
     * Reads mCurrency before mName, the same order writeToParcel uses, so both sides must change
     * together.
     */
    protected SupportCurrency(Parcel in) {
        mCurrency = in.readString();
        mName = in.readString();
    }

    public static final Creator<SupportCurrency> CREATOR = new Creator<SupportCurrency>() {
        @Override
        public SupportCurrency createFromParcel(Parcel in) {
            return new SupportCurrency(in);
        }

        @Override
        public SupportCurrency[] newArray(int size) {
            return new SupportCurrency[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCurrency);
        dest.writeString(mName);
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
