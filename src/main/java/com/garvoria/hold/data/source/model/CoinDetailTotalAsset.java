/*
 * Wraps the total-asset currency map of a coin detail. Gson builds it from the JSON "currency"
 * object, mapping each property name to an AssetsCurrency value, and the class declares Parcelable
 * support with its own CREATOR.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 币种详情
 */
public class CoinDetailTotalAsset implements Parcelable {
    /**
     * getCurrency returns this map itself, not a copy, so changes made through the returned map
     * alter this object. If the JSON lacks the key, the map is null.
     */
    @SerializedName("currency")
    private Map<String, AssetsCurrency> mCurrency;

    public CoinDetailTotalAsset() {
    }

    protected CoinDetailTotalAsset(Parcel in) {
    }

    public Map<String, AssetsCurrency> getCurrency() {
        return mCurrency;
    }

    public void setCurrency(Map<String, AssetsCurrency> currency) {
        mCurrency = currency;
    }

    @Override
    public String toString() {
        return "CoinDetailTotalAsset{" +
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
     * This Creator is used when CoinDetail reads its mTotalAssets field back from a Parcel.
     */
    public static final Creator<CoinDetailTotalAsset> CREATOR = new Creator<CoinDetailTotalAsset>() {
        @Override
        public CoinDetailTotalAsset createFromParcel(Parcel source) {
            return new CoinDetailTotalAsset(source);
        }

        @Override
        public CoinDetailTotalAsset[] newArray(int size) {
            return new CoinDetailTotalAsset[size];
        }
    };
}
