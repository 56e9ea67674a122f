/*
 * Holds one named currency value with two RF objects, read by Gson from "name", "value", "rf" and
 * "rf_rate". AssetsCurrency is the value type of the map in AssetsProperties. It parcels as two
 * strings followed by the two RF objects, and the Parcel constructor reads them back in that
 * order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AssetsCurrency implements Parcelable {

    @SerializedName("name")
    private String mName;
    @SerializedName("value")
    private String mValue;
    @SerializedName("rf")
    private RF mRf; //	价格涨幅
    @SerializedName("rf_rate")
    private RF mRfRate; // 涨幅百分比

    public AssetsCurrency() {
    }

    protected AssetsCurrency(Parcel in) {
        mName = in.readString();
        mValue = in.readString();
        // Both fields are read with RF's class loader because writeParcelable stores each one's
        // class name. Since they share a type, reading them in swapped order would raise no error
        // and would silently exchange mRf and mRfRate.
        mRf = in.readParcelable(RF.class.getClassLoader());
        mRfRate = in.readParcelable(RF.class.getClassLoader());
    }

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

    public RF getRf() {
        return mRf;
    }

    public void setRf(RF rf) {
        mRf = rf;
    }

    public RF getRfRate() {
        return mRfRate;
    }

    public void setRfRate(RF rfRate) {
        mRfRate = rfRate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings first, then the two nested objects; the constructor depends on this exact order.
        dest.writeString(mName);
        dest.writeString(mValue);
        dest.writeParcelable(mRf, flags);
        dest.writeParcelable(mRfRate, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AssetsCurrency> CREATOR = new Creator<AssetsCurrency>() {
        @Override
        public AssetsCurrency createFromParcel(Parcel in) {
            return new AssetsCurrency(in);
        }

        @Override
        public AssetsCurrency[] newArray(int size) {
            return new AssetsCurrency[size];
        }
    };
}
