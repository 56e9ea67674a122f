/*
 * Wraps one int flag, is_analyst_pay, which Gson fills from JSON. It is made Parcelable so it can
 * travel on its own or nested inside UserSettings, which reads it back with this class's class
 * loader.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserPermission implements Parcelable {

    /**
     * Defaults to 0 when the key is missing from the JSON.
     */
    @SerializedName("is_analyst_pay")
    private int mIsAnalystPay;

    public UserPermission() {
    }

    /**
     * Reads the single int that writeToParcel writes.
     */
    protected UserPermission(Parcel in) {
        this.mIsAnalystPay = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mIsAnalystPay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserPermission> CREATOR = new Creator<UserPermission>() {
        @Override
        public UserPermission createFromParcel(Parcel in) {
            return new UserPermission(in);
        }

        @Override
        public UserPermission[] newArray(int size) {
            return new UserPermission[size];
        }
    };

    public int getIsAnalystPay() {
        return mIsAnalystPay;
    }

    public void setIsAnalystPay(int isAnalystPay) {
        mIsAnalystPay = isAnalystPay;
    }

    @Override
    public String toString() {
        return "UserPermission{" +
                "mIsAnalystPay=" + mIsAnalystPay +
                '}';
    }
}
