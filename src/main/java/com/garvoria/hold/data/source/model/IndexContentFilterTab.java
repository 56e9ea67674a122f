/*
 * Describes one filter tab: a title, a default value and a map of string parameters, filled by
 * Gson from JSON and passed between components as a Parcelable. Parceling writes the title and
 * default as strings, then the whole map with writeMap. Unparceling reads the map back as a
 * HashMap with readHashMap. The map is untyped on the wire, so its key and value types depend on
 * what was written, not on a check at read time.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class IndexContentFilterTab implements Parcelable {

    /**
     * Whatever Map implementation Gson creates here is replaced by a HashMap after a Parcel round
     * trip. A null map is written as a null marker and reads back as null.
     */
    @SerializedName("params")
    private Map<String, String> mParams;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("default")
    private String mDefault;

    public IndexContentFilterTab() {
    }

    /**
     * Reads title, default, then params, the same order writeToParcel writes them.
     */
    protected IndexContentFilterTab(Parcel in) {
        mTitle = in.readString();
        mDefault = in.readString();
        mParams = in.readHashMap(String.class.getClassLoader());
    }

    public static final Creator<IndexContentFilterTab> CREATOR = new Creator<IndexContentFilterTab>() {
        @Override
        public IndexContentFilterTab createFromParcel(Parcel in) {
            return new IndexContentFilterTab(in);
        }

        @Override
        public IndexContentFilterTab[] newArray(int size) {
            return new IndexContentFilterTab[size];
        }
    };

    /**
     * Returns the same CREATOR instance as the public static field.
     */
    public static Creator<IndexContentFilterTab> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTitle);
        parcel.writeString(mDefault);
        parcel.writeMap(mParams);
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public void setParams(Map<String, String> mParams) {
        this.mParams = mParams;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDefault() {
        return mDefault;
    }

    public void setDefault(String mDefault) {
        this.mDefault = mDefault;
    }

    @Override
    public String toString() {
        return "IndexContentFilterTab{" +
                "mParams=" + mParams +
                ", mTitle='" + mTitle + '\'' +
                ", mDefault='" + mDefault + '\'' +
                '}';
    }
}
