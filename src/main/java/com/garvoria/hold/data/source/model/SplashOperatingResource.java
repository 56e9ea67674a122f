/*
 * Carries one operating resource item for the splash screen. Gson parses it from JSON through the
 * annotated keys, and Android sends it between components as a Parcelable. The Parcel constructor,
 * reached through CREATOR, must consume fields in the same order and with the same types that
 * writeToParcel produces. Changing one side without the other misaligns every field that follows.
 * Start and end times are longs here, so the JSON values under those keys must be integers that
 * Gson can fit into 64 bits. The accessors store and return values without validation.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 闪屏页中的运营资源model
 */
public class SplashOperatingResource implements Parcelable {

    /**
     * Gson matches these annotation strings against JSON keys. A key absent from the JSON leaves a
     * string field null and a numeric field at 0.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("pic_url")
    private String mPicUrl;
    @SerializedName("start_time")
    private long mStartTime;
    @SerializedName("end_time")
    private long mEndTime;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("loop_time")
    private int mLoopTime;
    @SerializedName("is_first")
    private String mIsFirst;
    @SerializedName("rate")
    private int mRate;
    @SerializedName("is_publish")
    private String mIsPublish;

    public SplashOperatingResource() {
    }

    /**
     * The read order is three strings, two longs, a string, an int, a string, an int and a string.
     * This mirrors writeToParcel step for step.
     */
    protected SplashOperatingResource(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mPicUrl = in.readString();
        mStartTime = in.readLong();
        mEndTime = in.readLong();
        mUrl = in.readString();
        mLoopTime = in.readInt();
        mIsFirst = in.readString();
        mRate = in.readInt();
        mIsPublish = in.readString();
    }

    /**
     * Every value is wrapped in single quotes, the numeric ones included, so a start time of 0
     * prints as mStartTime='0'.
     */
    @Override
    public String toString() {
        return "SplashOperatingResource{" +
                "mName='" + mName + '\'' +
                ", mPicUrl='" + mPicUrl + '\'' +
                ", mStartTime='" + mStartTime + '\'' +
                ", mEndTime='" + mEndTime + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mLoopTime='" + mLoopTime + '\'' +
                ", mIsFirst='" + mIsFirst + '\'' +
                ", mRate='" + mRate + '\'' +
                ", mIsPublish='" + mIsPublish + '\'' +
                '}';
    }

    /**
     * Android looks up CREATOR by name when unparceling. newArray returns an array of nulls, sized
     * for the caller to fill.
     */
    public static final Creator<SplashOperatingResource> CREATOR = new Creator<SplashOperatingResource>() {
        @Override
        public SplashOperatingResource createFromParcel(Parcel in) {
            return new SplashOperatingResource(in);
        }

        @Override
        public SplashOperatingResource[] newArray(int size) {
            return new SplashOperatingResource[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mPicUrl);
        // Each long takes 8 bytes in the Parcel, so the matching reads in the Parcel constructor
        // must stay readLong for the later fields to line up.
        dest.writeLong(mStartTime);
        dest.writeLong(mEndTime);
        dest.writeString(mUrl);
        dest.writeInt(mLoopTime);
        dest.writeString(mIsFirst);
        dest.writeInt(mRate);
        dest.writeString(mIsPublish);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public void setPicUrl(String picUrl) {
        mPicUrl = picUrl;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getLoopTime() {
        return mLoopTime;
    }

    public void setLoopTime(int loopTime) {
        mLoopTime = loopTime;
    }

    public String getIsFirst() {
        return mIsFirst;
    }

    public void setIsFirst(String isFirst) {
        mIsFirst = isFirst;
    }

    public int getRate() {
        return mRate;
    }

    public void setRate(int rate) {
        mRate = rate;
    }

    public String getIsPublish() {
        return mIsPublish;
    }

    public void setIsPublish(String isPublish) {
        mIsPublish = isPublish;
    }
}
