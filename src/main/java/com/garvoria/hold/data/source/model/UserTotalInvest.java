/*
 * Holds a user's total investment as a map from a string key to InvestCurrency plus a last-update
 * time string. Gson fills both from JSON through their serialized names, and the class is
 * Parcelable so it can be handed between Android components. Its parcel form carries only the
 * update time: writeToParcel writes that one string and the Parcel constructor reads it back.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UserTotalInvest implements Parcelable {

    /**
     * Gson fills this map from the "currency" JSON object and leaves it null when that key is
     * absent.
     */
    @SerializedName("currency")
    private Map<String, InvestCurrency> mCurrency;

    @SerializedName("last_update_time")
    private String mLastUpdateTime;

    public UserTotalInvest() {
    }

    public Map<String, InvestCurrency> getCurrency() {
        return mCurrency;
    }

    public void setCurrency(Map<String, InvestCurrency> currency) {
        this.mCurrency = currency;
    }

    public String getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.mLastUpdateTime = lastUpdateTime;
    }

    @Override
    public String toString() {
        return "UserTotalInvest{" +
                "mCurrency=" + mCurrency +
                ", mLastUpdateTime='" + mLastUpdateTime + '\'' +
                '}';
    }

    /**
     * Reads the single string slot that writeToParcel writes, so the two methods must change
     * together.
     */
    protected UserTotalInvest(Parcel in) {
        mLastUpdateTime = in.readString();
    }

    public static final Creator<UserTotalInvest> CREATOR = new Creator<UserTotalInvest>() {
        @Override
        public UserTotalInvest createFromParcel(Parcel in) {
            return new UserTotalInvest(in);
        }

        @Override
        public UserTotalInvest[] newArray(int size) {
            return new UserTotalInvest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mLastUpdateTime);
    }
}
