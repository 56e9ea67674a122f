/*
 * Carries a price block together with amount and last-update strings, filled by Gson from the
 * "price", "amount", "last_update_time" and "last_update_amount" keys. The price is an
 * AssetsProperties, which holds a map of AssetsCurrency entries. Parcelling an Assets therefore
 * writes that nested object and its whole map, and unparcelling rebuilds each level through its
 * own CREATOR. toString embeds the price through AssetsProperties.toString.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Assets implements Parcelable {
    @SerializedName("price")
    private AssetsProperties mPrice;
    @SerializedName("amount")
    private String mAmount;
    @SerializedName("last_update_time")
    private String mLastUpdateTime;
    @SerializedName("last_update_amount")
    private String mLastUpdateAmount;

    /**
     * Public no-arg constructor, so an empty Assets can be built with new and filled through the
     * setters.
     */
    public Assets() {
    }

    /**
     * The order must match writeToParcel: price, amount, last update time, last update amount. The
     * last three are strings, so swapping two would not fail but would silently exchange their
     * values.
     */
    protected Assets(Parcel in) {
        // writeParcelable stores the class name, so this read must use a loader that can resolve
        // AssetsProperties; a null price is written as null and comes back as null.
        mPrice = in.readParcelable(AssetsProperties.class.getClassLoader());
        mAmount = in.readString();
        mLastUpdateTime = in.readString();
        mLastUpdateAmount = in.readString();
    }

    public static final Creator<Assets> CREATOR = new Creator<Assets>() {
        @Override
        public Assets createFromParcel(Parcel in) {
            return new Assets(in);
        }

        @Override
        public Assets[] newArray(int size) {
            return new Assets[size];
        }
    };

    public AssetsProperties getPrice() {
        return mPrice;
    }

    public void setPrice(AssetsProperties price) {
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
        return "Assets{" +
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Forwarding flags lets AssetsProperties and its nested entries write with the same flags
        // this object received.
        dest.writeParcelable(mPrice, flags);
        dest.writeString(mAmount);
        dest.writeString(mLastUpdateTime);
        dest.writeString(mLastUpdateAmount);
    }
}
