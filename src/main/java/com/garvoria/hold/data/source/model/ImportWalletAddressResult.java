/*
 * Holds one coin record of seven string fields, mapped from JSON by Gson and passed between
 * Android components as a Parcelable. Every field is a String, so the amount arrives as text and
 * any numeric use needs parsing by the caller. The Parcel constructor reads seven strings in the
 * same order writeToParcel writes them. Because every slot has the same type, reordering one side
 * would silently swap values between fields instead of failing.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImportWalletAddressResult implements Parcelable {

    @SerializedName("coin_id")
    private String mCoinId;
    @SerializedName("coin_cht_name")
    private String mCoinChtName;
    @SerializedName("coin_en_name")
    private String mCoinEnName;
    @SerializedName("symbol")
    private String mSymbol;
    @SerializedName("coin_icon")
    private String mCoinIcon;
    /**
     * Stored as text exactly as the JSON gives it. This class does no numeric conversion, so
     * precision is whatever the string holds.
     */
    @SerializedName("amount")
    private String mAmount;
    @SerializedName("key_id")
    private String mKeyId;

    public ImportWalletAddressResult() {
    }

    /**
     * Reads the seven strings back in write order. A field that was null when written with
     * writeString comes back as null.
     */
    protected ImportWalletAddressResult(Parcel in) {
        mCoinId = in.readString();
        mCoinChtName = in.readString();
        mCoinEnName = in.readString();
        mSymbol = in.readString();
        mCoinIcon = in.readString();
        mAmount = in.readString();
        mKeyId = in.readString();
    }

    /**
     * createFromParcel hands off to the Parcel constructor. newArray returns an array of nulls for
     * the caller to fill.
     */
    public static final Creator<ImportWalletAddressResult> CREATOR = new Creator<ImportWalletAddressResult>() {
        @Override
        public ImportWalletAddressResult createFromParcel(Parcel in) {
            return new ImportWalletAddressResult(in);
        }

        @Override
        public ImportWalletAddressResult[] newArray(int size) {
            return new ImportWalletAddressResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is coin id, the two name fields, symbol, icon, amount, then key id. Keep it
     * in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mCoinId);
        parcel.writeString(mCoinChtName);
        parcel.writeString(mCoinEnName);
        parcel.writeString(mSymbol);
        parcel.writeString(mCoinIcon);
        parcel.writeString(mAmount);
        parcel.writeString(mKeyId);
    }

    public String getCoinId() {
        return mCoinId;
    }

    public void setCoinId(String mCoinId) {
        this.mCoinId = mCoinId;
    }

    public String getCoinChtName() {
        return mCoinChtName;
    }

    public void setCoinChtName(String mCoinChtName) {
        this.mCoinChtName = mCoinChtName;
    }

    public String getCoinEnName() {
        return mCoinEnName;
    }

    public void setCoinEnName(String mCoinEnName) {
        this.mCoinEnName = mCoinEnName;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String mSymbol) {
        this.mSymbol = mSymbol;
    }

    public String getCoinIcon() {
        return mCoinIcon;
    }

    public void setCoinIcon(String mCoinIcon) {
        this.mCoinIcon = mCoinIcon;
    }

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String mAmount) {
        this.mAmount = mAmount;
    }

    public String getKeyId() {
        return mKeyId;
    }

    public void setKeyId(String mKeyId) {
        this.mKeyId = mKeyId;
    }

    @Override
    public String toString() {
        return "ImportWalletAddressResult{" +
                "mCoinId=" + mCoinId +
                ", mCoinChtName='" + mCoinChtName + '\'' +
                ", mCoinEnName='" + mCoinEnName + '\'' +
                ", mSymbol='" + mSymbol + '\'' +
                ", mCoinIcon='" + mCoinIcon + '\'' +
                ", mAmount=" + mAmount +
                ", mKeyId=" + mKeyId +
                '}';
    }
}
