/*
 * Holds one tab entry with an id, name, coin id, url, sort value, pair id and exchange id. Gson
 * fills it from JSON, and Android passes it as a Parcelable. writeToParcel and the Parcel
 * constructor, which sits below it in this file, agree on the order: int, string, int, string,
 * then three ints.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 代币详情页/Tab切换
 */
public class TokenDetailTab implements Parcelable {
    @SerializedName("tab_id")
    private int mTabId;
    @SerializedName("name")
    private String mName;
    @SerializedName("coin_id")
    private int mCoinId;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("sort")
    private int mSort;
    @SerializedName("pair_id")
    private int mPairId;
    /**
     * Held as an int, so Gson needs a numeric JSON value here. A non-numeric string makes the
     * whole parse fail.
     */
    @SerializedName("exchange_id")
    private int mExchangeId;

    /**
     * Leaves every int at 0 and both strings null until they are set.
     */
    public TokenDetailTab() {
    }

    public int getTabId() {
        return mTabId;
    }

    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getCoinId() {
        return mCoinId;
    }

    public void setCoinId(int coinId) {
        mCoinId = coinId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getSort() {
        return mSort;
    }

    public void setSort(int sort) {
        mSort = sort;
    }

    /**
     * mPairId and mExchangeId have getters but no setters, so they are filled only from JSON or a
     * Parcel.
     */
    public int getPairId() {
        return mPairId;
    }

    public int getExchangeId() {
        return mExchangeId;
    }

    @Override
    public String toString() {
        return "TokenDetailTab{" +
                "mTabId=" + mTabId +
                ", mName='" + mName + '\'' +
                ", mCoinId=" + mCoinId +
                ", mUrl='" + mUrl + '\'' +
                ", mSort=" + mSort +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mTabId);
        dest.writeString(this.mName);
        dest.writeInt(this.mCoinId);
        dest.writeString(this.mUrl);
        dest.writeInt(this.mSort);
        dest.writeInt(this.mPairId);
        dest.writeInt(this.mExchangeId);
    }

    /**
     * Reads in writeToParcel's order. Because five fields are ints and two are strings, getting
     * out of step would make a readInt land on string data.
     */
    protected TokenDetailTab(Parcel in) {
        this.mTabId = in.readInt();
        this.mName = in.readString();
        this.mCoinId = in.readInt();
        this.mUrl = in.readString();
        this.mSort = in.readInt();
        this.mPairId = in.readInt();
        this.mExchangeId = in.readInt();
    }

    /**
     * Android looks up this field by name to rebuild a TokenDetailTab from a Parcel.
     */
    public static final Parcelable.Creator<TokenDetailTab> CREATOR = new Parcelable.Creator<TokenDetailTab>() {
        @Override
        public TokenDetailTab createFromParcel(Parcel source) {
            return new TokenDetailTab(source);
        }

        @Override
        public TokenDetailTab[] newArray(int size) {
            return new TokenDetailTab[size];
        }
    };
}
