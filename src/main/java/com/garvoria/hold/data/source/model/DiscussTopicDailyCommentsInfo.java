/*
 * Gson and Parcelable model for one point of a topic's daily comment trend. It holds a time string
 * and four int values. The Parcel constructor reads the fields in the order writeToParcel writes
 * them: one String and then four ints.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 当天评论走势的对象
 *
 */

public class DiscussTopicDailyCommentsInfo implements Parcelable{

    @SerializedName("time")
    private String mTime;
    /**
     * post_time arrives as an int, unlike the text time field above.
     */
    @SerializedName("post_time")
    private int mPostTime;
    /**
     * long and short are Java keywords, so the fields take other names and the annotations map
     * them to the JSON keys.
     */
    @SerializedName("long")
    private int mLongX;
    @SerializedName("short")
    private int mShortX;
    @SerializedName("middle")
    private int mMiddle;

    public DiscussTopicDailyCommentsInfo() {
    }

    /**
     * The read order must match writeToParcel exactly; every field after the string is a plain
     * int.
     */
    protected DiscussTopicDailyCommentsInfo(Parcel in) {
        mTime = in.readString();
        mPostTime = in.readInt();
        mLongX = in.readInt();
        mShortX = in.readInt();
        mMiddle = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTime);
        dest.writeInt(mPostTime);
        dest.writeInt(mLongX);
        dest.writeInt(mShortX);
        dest.writeInt(mMiddle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscussTopicDailyCommentsInfo> CREATOR = new Creator<DiscussTopicDailyCommentsInfo>() {
        @Override
        public DiscussTopicDailyCommentsInfo createFromParcel(Parcel in) {
            return new DiscussTopicDailyCommentsInfo(in);
        }

        @Override
        public DiscussTopicDailyCommentsInfo[] newArray(int size) {
            return new DiscussTopicDailyCommentsInfo[size];
        }
    };

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public int getPostTime() {
        return mPostTime;
    }

    public void setPostTime(int postTime) {
        mPostTime = postTime;
    }

    public int getLongX() {
        return mLongX;
    }

    public void setLongX(int longX) {
        mLongX = longX;
    }

    public int getShortX() {
        return mShortX;
    }

    public void setShortX(int shortX) {
        mShortX = shortX;
    }

    public int getMiddle() {
        return mMiddle;
    }

    public void setMiddle(int middle) {
        mMiddle = middle;
    }

}
