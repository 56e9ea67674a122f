/*
 * Holds the "currency" JSON object as a map from string keys to AssetsCurrency entries. The map is
 * parcelled with writeMap and rebuilt with readHashMap, so the map read back is a HashMap whatever
 * Map type was set. The getter returns the stored map itself and the setter stores the map it is
 * given, so changes made through either reference are visible to the other holder.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AssetsProperties implements Parcelable {
    @SerializedName("currency")
    private Map<String, AssetsCurrency> mCurrency;

    public AssetsProperties() {
    }

    protected AssetsProperties(Parcel in) {
        // The loader lets readHashMap resolve each AssetsCurrency value. The result is an
        // unchecked raw map assigned to the typed field, and a null map written by writeMap is
        // read back as null.
        mCurrency = in.readHashMap(AssetsCurrency.class.getClassLoader());
    }

    public static final Creator<AssetsProperties> CREATOR = new Creator<AssetsProperties>() {
        @Override
        public AssetsProperties createFromParcel(Parcel in) {
            return new AssetsProperties(in);
        }

        @Override
        public AssetsProperties[] newArray(int size) {
            return new AssetsProperties[size];
        }
    };

    public Map<String, AssetsCurrency> getCurrency() {
        return mCurrency;
    }

    public void setCurrency(Map<String, AssetsCurrency> currency) {
        mCurrency = currency;
    }

    @Override
    public String toString() {
        return "AssetsProperties{" +
                "mCurrency=" + mCurrency +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeMap writes each key and value with writeValue, so each AssetsCurrency goes in as a
        // Parcelable tagged with its class name.
        dest.writeMap(mCurrency);
    }
}
