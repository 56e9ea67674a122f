package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 涨跌幅的值和涨跌状态，Parcelable 和 Serializable 都支持（RF 两种方式都会用到）
 */
public class Time implements Parcelable, Serializable {
    @SerializedName("value")
    private String mValue;
    @SerializedName("state")
    private String mState;

    protected Time(Parcel in) {
        mValue = in.readString();
        mState = in.readString();
    }

    public String getValue() {
        return mValue;
    }

    public String getState() {
        return mState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mValue);
        dest.writeString(mState);
    }

    public static final Creator<Time> CREATOR = new Creator<Time>() {
        @Override
        public Time createFromParcel(Parcel in) {
            return new Time(in);
        }

        @Override
        public Time[] newArray(int size) {
            return new Time[size];
        }
    };
}
