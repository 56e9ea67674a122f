/*
 * Describes a wallet by chain id, name and logo, which Gson fills from the snake_case JSON keys,
 * and moves it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the three strings in one fixed order (chain id, name, logo), so the two
 * methods must be changed together.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Wallet implements Parcelable {

    @SerializedName("chain_id")
    private String mChainId;

    @SerializedName("name")
    private String mName;

    @SerializedName("logo")
    private String mLogo;

    public Wallet() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them. Swapping two reads would silently
     * put, for example, the name into mChainId.
     */
    protected Wallet(Parcel in) {
        mChainId = in.readString();
        mName = in.readString();
        mLogo = in.readString();
    }

    public static final Creator<Wallet> CREATOR = new Creator<Wallet>() {
        @Override
        public Wallet createFromParcel(Parcel in) {
            return new Wallet(in);
        }

        @Override
        public Wallet[] newArray(int size) {
            return new Wallet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mChainId);
        dest.writeString(mName);
        dest.writeString(mLogo);
    }

    public String getChainId() {
        return mChainId;
    }

    public void setChainId(String chainId) {
        this.mChainId = chainId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        this.mLogo = logo;
    }

    @Override
    public String toString() {
        return "Wallet{" +
                "mChainId='" + mChainId + '\'' +
                ", mName='" + mName + '\'' +
                ", mLogo='" + mLogo + '\'' +
                '}';
    }
}
