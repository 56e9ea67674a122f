/*
 * Holds a user's per-currency asset entries as a map that Gson builds from the JSON object under
 * the currency key. Each property name becomes a map key and each value an AssetsCurrency. The
 * class implements Parcelable through a CREATOR that calls the Parcel constructor.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 用户总资产
 */

public class UserTotalAssets implements Parcelable {

    @SerializedName("currency")
    private Map<String,AssetsCurrency> mCurrency;


    public UserTotalAssets() {
    }

    protected UserTotalAssets(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<UserTotalAssets> CREATOR = new Creator<UserTotalAssets>() {
        @Override
        public UserTotalAssets createFromParcel(Parcel in) {
            return new UserTotalAssets(in);
        }

        @Override
        public UserTotalAssets[] newArray(int size) {
            return new UserTotalAssets[size];
        }
    };

    /**
     * Returns the map itself, not a copy, and returns null when the JSON has no currency key.
     */
    public Map<String, AssetsCurrency> getCurrency() {
        return mCurrency;
    }

    public void setCurrency(Map<String, AssetsCurrency> currency) {
        mCurrency = currency;
    }

    @Override
    public String toString() {
        return "UserTotalAssets{" +
                "mCurrency=" + mCurrency +
                '}';
    }

}
