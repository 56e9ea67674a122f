/*
 * Holds the asset part of a coin detail: a nested price object plus the amount and last-update
 * values as strings, all filled by Gson from the named JSON keys. The price object is parcelled
 * through its own Parcelable code. The three strings follow it in an order that writeToParcel and
 * the Parcel constructor share.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 币种详情
 */
public class CoinDetailAsset implements Parcelable {
    /**
     * The price is a nested object whose currency map Gson fills. Parcelling it is handed to
     * CoinDetailAssetProperties' own writeToParcel and CREATOR.
     */
    @SerializedName("price")
    private CoinDetailAssetProperties mPrice;
    @SerializedName("amount")
    private String mAmount;
    /**
     * Time and amount stay as the raw JSON strings; this class does no parsing or formatting.
     */
    @SerializedName("last_update_time")
    private String mLastUpdateTime;
    @SerializedName("last_update_amount")
    private String mLastUpdateAmount;

    public CoinDetailAsset() {
    }

    /**
     * Reads price first, passing its class's loader so readParcelable can resolve the stored class
     * name. It then reads amount, last-update time and last-update amount, in the order
     * writeToParcel wrote them.
     */
    protected CoinDetailAsset(Parcel in) {
        this.mPrice = in.readParcelable(CoinDetailAssetProperties.class.getClassLoader());
        this.mAmount = in.readString();
        this.mLastUpdateTime = in.readString();
        this.mLastUpdateAmount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mPrice, flags);
        dest.writeString(this.mAmount);
        dest.writeString(this.mLastUpdateTime);
        dest.writeString(this.mLastUpdateAmount);
    }

    public CoinDetailAssetProperties getPrice() {
        return mPrice;
    }

    public void setPrice(CoinDetailAssetProperties price) {
        mPrice = price;
    }

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String amount) {
        mAmount = amount;
    }

    public String getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        mLastUpdateTime = lastUpdateTime;
    }

    public String getLastUpdateAmount() {
        return mLastUpdateAmount;
    }

    public void setLastUpdateAmount(String lastUpdateAmount) {
        mLastUpdateAmount = lastUpdateAmount;
    }

    @Override
    public String toString() {
        return "CoinDetailAsset{" +
                "mPrice=" + mPrice +
                ", mAmount='" + mAmount + '\'' +
                ", mLastUpdateTime='" + mLastUpdateTime + '\'' +
                ", mLastUpdateAmount='" + mLastUpdateAmount + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild instances, including when CoinDetail reads its mAssets field
     * with readParcelable.
     */
    public static final Creator<CoinDetailAsset> CREATOR = new Creator<CoinDetailAsset>() {
        @Override
        public CoinDetailAsset createFromParcel(Parcel source) {
            return new CoinDetailAsset(source);
        }

        @Override
        public CoinDetailAsset[] newArray(int size) {
            return new CoinDetailAsset[size];
        }
    };
}
