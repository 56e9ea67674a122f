/*
 * Combines one market row: a coin, its volume, the trading pair and a change-percentage object,
 * plus int flags for remind, information, is_coin and search_hot, all mapped from JSON by Gson.
 * The four nested objects are Parcelables written with writeParcelable and read back with
 * readParcelable, so each needs its own CREATOR; the ints follow in a fixed order. The no-arg
 * constructor serves Gson and setter-based building.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 行情数据展示
 */
public class Quotation implements Parcelable {

    @SerializedName("coin")
    private Coin mCoin;
    @SerializedName("volume")
    private Volume mVolume;
    @SerializedName("pair")
    private Pair mPair;
    @SerializedName("pct_info")
    private Pct mPctInfo;
    @SerializedName("remind")
    private int remind;
    @SerializedName("information")
    private int information;
    @SerializedName("is_coin")
    private int mIsCoin;
    /**
     * 是否为热搜行情
     */
    @SerializedName("search_hot")
    private int mSearchHot;

    public Quotation() {
    }

    /**
     * The order is coin, volume, pair and pct, then the four ints. writeToParcel uses the same
     * order, and the two must change together.
     */
    protected Quotation(Parcel in) {
        mCoin = in.readParcelable(Coin.class.getClassLoader());
        mVolume = in.readParcelable(Volume.class.getClassLoader());
        mPair = in.readParcelable(Pair.class.getClassLoader());
        mPctInfo = in.readParcelable(Pct.class.getClassLoader());
        remind = in.readInt();
        information = in.readInt();
        mIsCoin = in.readInt();
        mSearchHot = in.readInt() ;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mCoin, flags);
        dest.writeParcelable(mVolume, flags);
        dest.writeParcelable(mPair, flags);
        dest.writeParcelable(mPctInfo, flags);
        dest.writeInt(remind);
        dest.writeInt(information);
        dest.writeInt(mIsCoin);
        dest.writeInt(mSearchHot);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Quotation> CREATOR = new Creator<Quotation>() {
        @Override
        public Quotation createFromParcel(Parcel in) {
            return new Quotation(in);
        }

        @Override
        public Quotation[] newArray(int size) {
            return new Quotation[size];
        }
    };

    public Coin getCoin() {
        return mCoin;
    }

    public void setCoin(Coin coin) {
        mCoin = coin;
    }

    public Volume getVolume() {
        return mVolume;
    }

    public void setVolume(Volume volume) {
        mVolume = volume;
    }

    public Pct getPctInfo() {
        return mPctInfo;
    }

    public void setPctInfo(Pct pctInfo) {
        mPctInfo = pctInfo;
    }

    public Pair getPair() {
        return mPair;
    }

    public void setPair(Pair pair) {
        mPair = pair;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    /**
     * mSearchHot has a getter but no setter, so it changes only through Gson or unparceling.
     */
    public int getSearchHot() {
        return mSearchHot;
    }

    public int getInformation() {
        return information;
    }

    public void setInformation(int information) {
        this.information = information;
    }

    public int getIsCoin() {
        return mIsCoin;
    }

    public void setIsCoin(int isCoin) {
        mIsCoin = isCoin;
    }

    @Override
    public String toString() {
        return "Quotation{" +
                "mCoin=" + mCoin +
                ", mVolume=" + mVolume +
                ", mPair=" + mPair +
                ", remind=" + remind +
                ", information=" + information +
                ", isCoin=" + mIsCoin +
                '}';
    }
}
