/*
 * Wraps two lists decoded from the JSON keys exchange and chain and parcels both as typed lists.
 * Exchange.CREATOR and Wallet.CREATOR rebuild each element, and a null list stays null across a
 * Parcel.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupportExchangeAndWallet implements Parcelable {
    @SerializedName("exchange")
    private List<Exchange> mExchange;
    /**
     * The JSON key is chain, not a wallet name, so this list is filled only when the response uses
     * chain.
     */
    @SerializedName("chain")
    private List<Wallet> mWallets;

    public SupportExchangeAndWallet() {
    }

    /**
     * Reads the exchange list before the wallet list, matching writeToParcel. Swapping the order
     * would try to rebuild Wallet data as Exchange objects.
     */
    protected SupportExchangeAndWallet(Parcel in) {
        mExchange = in.createTypedArrayList(Exchange.CREATOR);
        mWallets = in.createTypedArrayList(Wallet.CREATOR);
    }

    public static final Creator<SupportExchangeAndWallet> CREATOR = new Creator<SupportExchangeAndWallet>() {
        @Override
        public SupportExchangeAndWallet createFromParcel(Parcel in) {
            return new SupportExchangeAndWallet(in);
        }

        @Override
        public SupportExchangeAndWallet[] newArray(int size) {
            return new SupportExchangeAndWallet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mExchange);
        dest.writeTypedList(mWallets);
    }

    public List<Exchange> getExchange() {
        return mExchange;
    }

    public void setExchange(List<Exchange> exchange) {
        mExchange = exchange;
    }

    public List<Wallet> getWallets() {
        return mWallets;
    }

    public void setWallets(List<Wallet> wallets) {
        mWallets = wallets;
    }

    @Override
    public String toString() {
        return "SupportExchangeAndWallet{" +
                "mExchange=" + mExchange +
                ", mWallets=" + mWallets +
                '}';
    }
}
