/*
 * Holds one search response: a single item under "coin" and a BaseListResp of items under "pairs",
 * both mapped by Gson. The coin item is written and read through CoinPairNewUserGuideSearchItem's
 * own Parcelable code, using writeParcelable and readParcelable with that class's loader.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garvoria.hold.component.net.BaseListResp;

/**
 * 搜索结果
 */
public class CoinPairNewUserGuideSearch implements Parcelable {
    /**
     * Shares its type with the pair entries. CoinPairNewUserGuideSearchItem carries coin, pair and
     * exchange fields, so one class describes both kinds of result.
     */
    @SerializedName("coin")
    private CoinPairNewUserGuideSearchItem mCoin;
    /**
     * The pair results arrive wrapped in BaseListResp, parameterised with the same item type as
     * mCoin.
     */
    @SerializedName("pairs")
    private BaseListResp<CoinPairNewUserGuideSearchItem> mPairs;

    public CoinPairNewUserGuideSearch() {
    }

    /**
     * Reads the coin with its class's loader, mirroring the single writeParcelable call in
     * writeToParcel. A coin written as null comes back as null.
     */
    protected CoinPairNewUserGuideSearch(Parcel in) {
        this.mCoin = in.readParcelable(CoinPairNewUserGuideSearchItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mCoin, flags);
    }

    /**
     * Android looks up this field by reflection when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<CoinPairNewUserGuideSearch> CREATOR = new Creator<CoinPairNewUserGuideSearch>() {
        @Override
        public CoinPairNewUserGuideSearch createFromParcel(Parcel source) {
            return new CoinPairNewUserGuideSearch(source);
        }

        @Override
        public CoinPairNewUserGuideSearch[] newArray(int size) {
            return new CoinPairNewUserGuideSearch[size];
        }
    };

    public CoinPairNewUserGuideSearchItem getCoin() {
        return mCoin;
    }

    public void setCoin(CoinPairNewUserGuideSearchItem coin) {
        mCoin = coin;
    }

    public BaseListResp<CoinPairNewUserGuideSearchItem> getPairs() {
        return mPairs;
    }

    public void setPairs(BaseListResp<CoinPairNewUserGuideSearchItem> pairs) {
        mPairs = pairs;
    }

    @Override
    public String toString() {
        return "CoinPairNewUserGuideSearch{" +
                "mCoin=" + mCoin +
                ", mPairs=" + mPairs +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
