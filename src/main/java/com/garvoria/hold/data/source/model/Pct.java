/*
 * Holds a change-percentage entry as three strings (a description, the percentage text and a
 * state), which Gson fills from the JSON keys desc, pct and state. It travels between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the fields in the same
 * order, so the two must change together.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 涨跌幅数据
 */
public class Pct implements Parcelable {
    @SerializedName("desc")
    private String mDesc;
    @SerializedName("pct")
    private String mPct;
    @SerializedName("state")
    private String mState;

    /**
     * Reached only through CREATOR; reads desc, pct and state in the order writeToParcel wrote
     * them.
     */
    protected Pct(Parcel in) {
        mDesc = in.readString();
        mPct = in.readString();
        mState = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDesc);
        dest.writeString(mPct);
        dest.writeString(mState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Pct> CREATOR = new Creator<Pct>() {
        @Override
        public Pct createFromParcel(Parcel in) {
            return new Pct(in);
        }

        @Override
        public Pct[] newArray(int size) {
            return new Pct[size];
        }
    };

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public String getPct() {
        return mPct;
    }

    public void setPct(String pct) {
        mPct = pct;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }
}
