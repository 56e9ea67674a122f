/*
 * Wraps a map from string keys to CoinDetailAssetCurrency entries. Gson builds the map from the
 * JSON "currency" object, one entry per JSON property, and the class declares Parcelable support
 * with its own CREATOR.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 币种详情
 */
public class CoinDetailAssetProperties implements Parcelable {
    /**
     * Each property name in the JSON "currency" object becomes a map key, and its object value
     * becomes a CoinDetailAssetCurrency. If the key is absent the map stays null, so callers of
     * getCurrency must check for null.
     */
    @SerializedName("currency")
    private Map<String, CoinDetailAssetCurrency> mCurrency;

    public CoinDetailAssetProperties() {
    }

    protected CoinDetailAssetProperties(Parcel in) {
    }

    public Map<String, CoinDetailAssetCurrency> getCurrency() {
        return mCurrency;
    }

    public void setCurrency(Map<String, CoinDetailAssetCurrency> currency) {
        mCurrency = currency;
    }

    @Override
    public String toString() {
        return "CoinDetailAssetProperties{" +
                "mCurrency=" + mCurrency +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * This Creator is used when CoinDetailAsset reads its price field back from a Parcel.
     */
    public static final Creator<CoinDetailAssetProperties> CREATOR = new Creator<CoinDetailAssetProperties>() {
        @Override
        public CoinDetailAssetProperties createFromParcel(Parcel source) {
            return new CoinDetailAssetProperties(source);
        }

        @Override
        public CoinDetailAssetProperties[] newArray(int size) {
            return new CoinDetailAssetProperties[size];
        }
    };
}
