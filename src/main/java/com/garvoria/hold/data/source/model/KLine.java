package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the date and item lists are mapped from JSON. With no no-arg constructor, Gson creates instances
 * without running any constructor.
 */
public class KLine implements Parcelable {
    @SerializedName("date")
    private List<Long> date;
    @SerializedName("list")
    private List<KLineItem> list;

    /**
     * Reads nothing, mirroring writeToParcel. Any field added to the parcel must be added to both
     * methods.
     */
    protected KLine(Parcel in) {
    }

    public static final Creator<KLine> CREATOR = new Creator<KLine>() {
        @Override
        public KLine createFromParcel(Parcel in) {
            return new KLine(in);
        }

        @Override
        public KLine[] newArray(int size) {
            return new KLine[size];
        }
    };

    public List<Long> getDate() {
        return date;
    }

    public List<KLineItem> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

}
