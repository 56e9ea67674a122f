/*
 * A Parcelable coin-and-pair descriptor with int coin and pair ids plus symbol, exchange, pair
 * name and icon strings. Gson fills it, and setters can change it. The Parcel path writes the two
 * ints first and then the four strings, and the protected constructor reached through CREATOR
 * reads them back in the same order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DiscussTopicCoinInfo implements Parcelable{
    /**
     * coin_id and pair_id are primitive ints here, so missing keys read as 0, and a JSON value
     * that is not a whole number makes Gson fail. DiscussCoinData holds pair_id as a String
     * instead.
     */
    @SerializedName("coin_id")
    private int mCoinId;
    @SerializedName("pair_id")
    private int mPairId;
    @SerializedName("symbol")
    private String mSymbol;
    @SerializedName("exchange")
    private String mExchange;
    @SerializedName("pair_name")
    private String mPairName;
    @SerializedName("icon")
    private String mIcon;

    public DiscussTopicCoinInfo() {
    }

    /**
     * readInt must be called twice before the first readString, matching the two writeInt calls,
     * or every later field reads from the wrong position.
     */
    protected DiscussTopicCoinInfo(Parcel in) {
        this.mCoinId = in.readInt();
        this.mPairId = in.readInt();
        this.mSymbol = in.readString();
        this.mExchange = in.readString();
        this.mPairName = in.readString();
        this.mIcon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mCoinId);
        dest.writeInt(this.mPairId);
        dest.writeString(this.mSymbol);
        dest.writeString(this.mExchange);
        dest.writeString(this.mPairName);
        dest.writeString(this.mIcon);
    }

    public static final Parcelable.Creator<DiscussTopicCoinInfo> CREATOR = new Parcelable.Creator<DiscussTopicCoinInfo>() {
        @Override
        public DiscussTopicCoinInfo createFromParcel(Parcel source) {
            return new DiscussTopicCoinInfo(source);
        }

        @Override
        public DiscussTopicCoinInfo[] newArray(int size) {
            return new DiscussTopicCoinInfo[size];
        }
    };

    public int getCoinId() {
        return mCoinId;
    }

    public void setCoinId(int coinId) {
        mCoinId = coinId;
    }

    public int getPairId() {
        return mPairId;
    }

    public void setPairId(int pairId) {
        mPairId = pairId;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }

    public String getExchange() {
        return mExchange;
    }

    public void setExchange(String exchange) {
        mExchange = exchange;
    }

    public String getPairName() {
        return mPairName;
    }

    public void setPairName(String pairName) {
        mPairName = pairName;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    /**
     * Wraps the two int ids in quotes as if they were strings; for example, a coin id of 5 prints
     * as mCoinId='5'. The quotes come from the format, not from the field type.
     */
    @Override
    public String toString() {
        return "DiscussTopicCoinInfo{" +
            "mCoinId='" + mCoinId + '\'' +
            ", mPairId='" + mPairId + '\'' +
            ", mSymbol='" + mSymbol + '\'' +
            ", mExchange='" + mExchange + '\'' +
            ", mPairName='" + mPairName + '\'' +
            ", mIcon='" + mIcon + '\'' +
            '}';
    }
}
