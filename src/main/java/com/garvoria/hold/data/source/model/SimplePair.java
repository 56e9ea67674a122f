/*
 * Represents a trading pair entry with a symbol, a display pair string and a double volume, parsed
 * by Gson from symbol, pair_str and volume and passed between components as a Parcelable.
 * writeToParcel and the Parcel constructor use the order string, string, double, and CREATOR
 * rebuilds the object from that layout.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SimplePair implements Parcelable {
//       {
//        "symbol": "zce_btc-ats_usdt",
//        "pair_str": "BTC/ATS",
//        "volume": 287401.36
//        }
    @SerializedName("symbol")
    private String mSymbol;
    @SerializedName("pair_str")
    private String mPairStr;
    /**
     * Kept as a double, so volumes with a fractional part survive parsing and parcelling. A
     * missing key leaves 0.0.
     */
    @SerializedName("volume")
    private double mVolume;

    public SimplePair() {
    }

    /**
     * Mirrors writeToParcel. readDouble must come last because the double is written after both
     * strings.
     */
    protected SimplePair(Parcel in) {
        mSymbol = in.readString();
        mPairStr = in.readString();
        mVolume = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSymbol);
        dest.writeString(mPairStr);
        dest.writeDouble(mVolume);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SimplePair> CREATOR = new Creator<SimplePair>() {
        @Override
        public SimplePair createFromParcel(Parcel in) {
            return new SimplePair(in);
        }

        @Override
        public SimplePair[] newArray(int size) {
            return new SimplePair[size];
        }
    };

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String mSymbol) {
        this.mSymbol = mSymbol;
    }

    public String getPairStr() {
        return mPairStr;
    }

    public void setPairStr(String mPairStr) {
        this.mPairStr = mPairStr;
    }

    public double getVolume() {
        return mVolume;
    }

    public void setVolume(double mVolume) {
        this.mVolume = mVolume;
    }

    @Override
    public String toString() {
        return "SimplePair{" +
                "mSymbol='" + mSymbol + '\'' +
                ", mPairStr='" + mPairStr + '\'' +
                ", mVolume=" + mVolume +
                '}';
    }
}
