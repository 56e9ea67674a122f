/*
 * Holds a time string and an integer post time from the JSON keys time and post_time, and parcels
 * both. The Parcel constructor reads the string and then the int, matching the order writeToParcel
 * uses.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayForAnalysisDailyCommentsInfo implements Parcelable {
    @SerializedName("time")
    private String mTime;
    /**
     * Kept as an int while time is a String, so Gson expects a JSON number for post_time and a
     * string for time.
     */
    @SerializedName("post_time")
    private int mPostTime;

    public PayForAnalysisDailyCommentsInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes: the string first, then the int.
     */
    protected PayForAnalysisDailyCommentsInfo(Parcel in) {
        mTime = in.readString();
        mPostTime = in.readInt();
    }

    public static final Creator<PayForAnalysisDailyCommentsInfo> CREATOR = new Creator<PayForAnalysisDailyCommentsInfo>() {
        @Override
        public PayForAnalysisDailyCommentsInfo createFromParcel(Parcel in) {
            return new PayForAnalysisDailyCommentsInfo(in);
        }

        @Override
        public PayForAnalysisDailyCommentsInfo[] newArray(int size) {
            return new PayForAnalysisDailyCommentsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTime);
        dest.writeInt(mPostTime);
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    public int getPostTime() {
        return mPostTime;
    }

    public void setPostTime(int postTime) {
        mPostTime = postTime;
    }
}
