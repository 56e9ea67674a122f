/*
 * Wraps a map from a string key to VolumeCurrency, which Gson fills from the "currency" JSON
 * object. The class implements Parcelable so it can be handed between Android components.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Volume implements Parcelable {

    @SerializedName("currency")
    private Map<String, VolumeCurrency> mCurrency;

    public Volume() {
    }

    protected Volume(Parcel in) {
    }

    public static final Creator<Volume> CREATOR = new Creator<Volume>() {
        @Override
        public Volume createFromParcel(Parcel in) {
            return new Volume(in);
        }

        @Override
        public Volume[] newArray(int size) {
            return new Volume[size];
        }
    };

    public Map<String, VolumeCurrency> getCurrency() {
        return mCurrency;
    }

    public void setCurrency(Map<String, VolumeCurrency> currency) {
        this.mCurrency = currency;
    }

    @Override
    public String toString() {
        return "Volume{" +
                "mCurrency=" + mCurrency +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes no fields, matching the Parcel constructor, which reads none. Any field added to the
     * parcel form has to be written here and read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
