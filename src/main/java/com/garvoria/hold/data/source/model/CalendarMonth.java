/*
 * Holds Gson-mapped strings for one month entry, taken from the month_date, month_file_date, time
 * and default keys, and parcels all four. Because default is a Java keyword it can't be a field
 * name, so @SerializedName maps that key onto mDefaultX.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CalendarMonth implements Parcelable {
    @SerializedName("month_date")
    private String mMonthDate;
    @SerializedName("month_file_date")
    private String mMonthFileDate;
    @SerializedName("time")
    private String mTime;
    @SerializedName("default")
    private String mDefaultX;

    /**
     * Reads the four strings in the same order that writeToParcel writes them, so any new field
     * must be added at the same position on both sides.
     */
    protected CalendarMonth(Parcel in) {
        mMonthDate = in.readString();
        mMonthFileDate = in.readString();
        mTime = in.readString();
        mDefaultX = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMonthDate);
        dest.writeString(mMonthFileDate);
        dest.writeString(mTime);
        dest.writeString(mDefaultX);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CalendarMonth> CREATOR = new Creator<CalendarMonth>() {
        @Override
        public CalendarMonth createFromParcel(Parcel in) {
            return new CalendarMonth(in);
        }

        @Override
        public CalendarMonth[] newArray(int size) {
            return new CalendarMonth[size];
        }
    };

    public String getMonthDate() {
        return mMonthDate;
    }

    public void setMonthDate(String monthDate) {
        mMonthDate = monthDate;
    }

    public String getMonthFileDate() {
        return mMonthFileDate;
    }

    public void setMonthFileDate(String monthFileDate) {
        mMonthFileDate = monthFileDate;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getDefaultX() {
        return mDefaultX;
    }

    public void setDefaultX(String defaultX) {
        mDefaultX = defaultX;
    }
}
