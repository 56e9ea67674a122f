/*
 * Holds one name/value pair of strings, filled by Gson from the "name" and "value" keys and
 * parcelled as name, then value. Instances appear as the values of CoinDetailAssetProperties'
 * currency map.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 币种详情
 */
public class CoinDetailAssetCurrency implements Parcelable {
    /**
     * The value stays a String, so any numeric parsing or formatting is left to the caller.
     */
    @SerializedName("name")
    private String mName;
    @SerializedName("value")
    private String mValue;

    /**
     * Reads name before value, matching writeToParcel. Both are Strings, so swapping the order
     * would not fail; it would silently exchange the two.
     */
    protected CoinDetailAssetCurrency(Parcel in) {
        this.mName = in.readString();
        this.mValue = in.readString();
    }

    public CoinDetailAssetCurrency() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeString(this.mValue);
    }

    /**
     * Android looks up this field by reflection when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<CoinDetailAssetCurrency> CREATOR = new Creator<CoinDetailAssetCurrency>() {
        @Override
        public CoinDetailAssetCurrency createFromParcel(Parcel source) {
            return new CoinDetailAssetCurrency(source);
        }

        @Override
        public CoinDetailAssetCurrency[] newArray(int size) {
            return new CoinDetailAssetCurrency[size];
        }
    };

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return "CoinDetailAssetCurrency{" +
                "mName='" + mName + '\'' +
                ", mValue='" + mValue + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
