/*
 * Wraps the JSON array under key list as ExchangePairTab objects and parcels that list as a single
 * typed list.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangePair implements Parcelable {

    @SerializedName("list")
    private List<ExchangePairTab> mTabs;

    public List<ExchangePairTab> getmTabs() {
        return mTabs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each tab is written through its own writeToParcel. A null list is recorded as such and
        // comes back null from createTypedArrayList in the Parcel constructor.
        dest.writeTypedList(mTabs);
    }

    public ExchangePair() {

    }

    protected ExchangePair(Parcel in) {
        mTabs = in.createTypedArrayList(ExchangePairTab.CREATOR);
    }

    public static final Creator<ExchangePair> CREATOR = new Creator<ExchangePair>() {
        @Override
        public ExchangePair createFromParcel(Parcel in) {
            return new ExchangePair(in);
        }

        @Override
        public ExchangePair[] newArray(int size) {
            return new ExchangePair[size];
        }
    };

}
