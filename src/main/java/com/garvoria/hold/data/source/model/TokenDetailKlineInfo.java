/*
 * Carries an exchange id, an exchange name, two symbol strings and an int pair id, which Gson
 * fills from JSON and Android passes as a Parcelable. The Parcel constructor reads four strings
 * and then one int, in the same order writeToParcel writes them.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 代币详情页/K线图
 */
public class TokenDetailKlineInfo implements Parcelable {
    /**
     * A String here, while TokenDetailTab maps the same exchange_id key to an int.
     */
    @SerializedName("exchange_id")
    private String mExchangeId;
    @SerializedName("exchange_name")
    private String mExchangeName;
    @SerializedName("symbol")
    private String mSymbol;
    @SerializedName("ohlcv_symbol")
    private String mOhlcvSymbol;
    /**
     * Stays 0 when pair_id is absent from the JSON.
     */
    @SerializedName("pair_id")
    private int mPairId;

    /**
     * This is the only constructor. Code outside this package and its subclasses gets instances
     * through CREATOR or JSON decoding.
     */
    protected TokenDetailKlineInfo(Parcel in) {
        mExchangeId = in.readString();
        mExchangeName = in.readString();
        mSymbol = in.readString();
        mOhlcvSymbol = in.readString();
        mPairId = in.readInt();
    }

    public static final Creator<TokenDetailKlineInfo> CREATOR = new Creator<TokenDetailKlineInfo>() {
        @Override
        public TokenDetailKlineInfo createFromParcel(Parcel in) {
            return new TokenDetailKlineInfo(in);
        }

        @Override
        public TokenDetailKlineInfo[] newArray(int size) {
            return new TokenDetailKlineInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mExchangeId);
        dest.writeString(mExchangeName);
        dest.writeString(mSymbol);
        dest.writeString(mOhlcvSymbol);
        dest.writeInt(mPairId);
    }

    public String getExchangeId() {
        return mExchangeId;
    }

    public void setExchangeId(String exchangeId) {
        mExchangeId = exchangeId;
    }

    public String getExchangeName() {
        return mExchangeName;
    }

    public void setExchangeName(String exchangeName) {
        mExchangeName = exchangeName;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }

    public String getOhlcvSymbol() {
        return mOhlcvSymbol;
    }

    public void setOhlcvSymbol(String ohlcvSymbol) {
        mOhlcvSymbol = ohlcvSymbol;
    }

    public int getPairId() {
        return mPairId;
    }

    public void setPairId(int pairId) {
        mPairId = pairId;
    }
}
