/*
 * Groups a list of history message items under one time string and can be passed between Android
 * components as a Parcel. writeToParcel and the Parcel constructor must keep the same order, time
 * first and then the list, or the values shift.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyHistoryMessage implements Parcelable {
    @SerializedName("time")
    String mTime;
    @SerializedName("list")
    List<HistoryMessageItem> mList;

    protected DailyHistoryMessage(Parcel in) {
        mTime = in.readString();
        // If the list was written as null, it reads back as null, not as an empty list.
        mList = in.createTypedArrayList(HistoryMessageItem.CREATOR);
    }

    public static final Creator<DailyHistoryMessage> CREATOR = new Creator<DailyHistoryMessage>() {
        @Override
        public DailyHistoryMessage createFromParcel(Parcel in) {
            return new DailyHistoryMessage(in);
        }

        @Override
        public DailyHistoryMessage[] newArray(int size) {
            return new DailyHistoryMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTime);
        // Each item is written by HistoryMessageItem's own writeToParcel, and its CREATOR must
        // read the item back in the same order.
        parcel.writeTypedList(mList);
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public List<HistoryMessageItem> getList() {
        return mList;
    }

    public void setList(List<HistoryMessageItem> list) {
        mList = list;
    }
}
