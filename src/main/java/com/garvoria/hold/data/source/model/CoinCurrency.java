/*
 * Holds one currency quote as strings (name, value, display value, graph data, high, low, volume,
 * and the historical high and low) plus two RF objects, all filled by Gson. It implements both
 * Parcelable and Serializable, so it can travel in a Parcel or through Java serialization.
 * writeToParcel and the Parcel constructor share one fixed field order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoinCurrency implements Parcelable, Serializable {
    @SerializedName("name")
    private String mName;
    @SerializedName("value")
    private String mValue;
    @SerializedName("display_value")
    private String mDisplayValue;
    @SerializedName("rf_graph")
    private String mRfGraph;
    @SerializedName("high")
    private String mHigh;
    @SerializedName("low")
    private String mLow;
    @SerializedName("volume")
    private String mVolume;
    /**
     * Two RF values from the rf and rf_rate keys. Each is parcelled with writeParcelable, so a
     * null value stays null after a round trip.
     */
    @SerializedName("rf")
    private RF mRf;
    @SerializedName("rf_rate")
    private RF mRfRate;
    @SerializedName("his_high")
    private String hisHigh;
    @SerializedName("his_low")
    private String hisLow;


    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public String getDisplayValue() {
        return mDisplayValue;
    }

    public String getRfGraph() {
        return mRfGraph;
    }

    public String getHigh() {
        return mHigh;
    }

    public String getLow() {
        return mLow;
    }

    public String getVolume() {
        return mVolume;
    }

    public RF getRf() {
        return mRf;
    }

    public RF getRfRate() {
        return mRfRate;
    }

    /**
     * Only rf_rate and rf_graph have setters, so outside code can replace just these two after
     * parsing while the rest keep the values Gson set.
     */
    public void setRfRate(RF rfRate) {
        mRfRate = rfRate;
    }

    public void setRfGraph(String rfGraph) {
        mRfGraph = rfGraph;
    }

    public String getHisHigh() {
        return hisHigh;
    }

    public String getHisLow() {
        return hisLow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven leading strings, then the two RF objects, then the historical high and low;
     * the Parcel constructor must read them in this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeString(this.mValue);
        dest.writeString(this.mDisplayValue);
        dest.writeString(this.mRfGraph);
        dest.writeString(this.mHigh);
        dest.writeString(this.mLow);
        dest.writeString(this.mVolume);
        dest.writeParcelable(this.mRf, flags);
        dest.writeParcelable(this.mRfRate, flags);
        dest.writeString(this.hisHigh);
        dest.writeString(this.hisLow);
    }

    /**
     * The empty constructor leaves every field null until Gson or the setters fill it.
     */
    public CoinCurrency() {
    }

    protected CoinCurrency(Parcel in) {
        this.mName = in.readString();
        this.mValue = in.readString();
        this.mDisplayValue = in.readString();
        this.mRfGraph = in.readString();
        this.mHigh = in.readString();
        this.mLow = in.readString();
        this.mVolume = in.readString();
        this.mRf = in.readParcelable(RF.class.getClassLoader());
        this.mRfRate = in.readParcelable(RF.class.getClassLoader());
        this.hisHigh = in.readString();
        this.hisLow = in.readString();
    }

    public static final Creator<CoinCurrency> CREATOR = new Creator<CoinCurrency>() {
        @Override
        public CoinCurrency createFromParcel(Parcel source) {
            return new CoinCurrency(source);
        }

        @Override
        public CoinCurrency[] newArray(int size) {
            return new CoinCurrency[size];
        }
    };
}
