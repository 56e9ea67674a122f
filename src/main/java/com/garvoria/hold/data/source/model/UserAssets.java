/*
 * Groups two nested objects, a user's total assets and total investment, which Gson fills from the
 * JSON keys total_asset and total_invest. It implements Parcelable through a CREATOR that goes
 * through the Parcel constructor. toString prints both nested objects through their own toString.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserAssets implements Parcelable{

    @SerializedName("total_asset")
    private UserTotalAssets mUserTotalAssets;
    @SerializedName("total_invest")
    private UserTotalInvest mUserTotalInvest;


    /**
     * Both fields stay null until they are set or filled by Gson, and a JSON key that is missing
     * leaves its field null, so callers check before use.
     */
    public UserAssets() {
    }

    protected UserAssets(Parcel in) {
    }

    public UserTotalAssets getUserTotalAssets() {
        return mUserTotalAssets;
    }

    public void setUserTotalAssets(UserTotalAssets userTotalAssets) {
        mUserTotalAssets = userTotalAssets;
    }

    public UserTotalInvest getUserTotalInvest() {
        return mUserTotalInvest;
    }

    public void setUserTotalInvest(UserTotalInvest userTotalInvest) {
        mUserTotalInvest = userTotalInvest;
    }

    /**
     * String concatenation prints a null nested object as the text null.
     */
    @Override
    public String toString() {
        return "UserAssets{" +
                "mUserTotalAssets=" + mUserTotalAssets +
                ", mUserTotalInvest=" + mUserTotalInvest +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<UserAssets> CREATOR = new Parcelable.Creator<UserAssets>() {
        @Override
        public UserAssets createFromParcel(Parcel source) {
            return new UserAssets(source);
        }

        @Override
        public UserAssets[] newArray(int size) {
            return new UserAssets[size];
        }
    };
}
