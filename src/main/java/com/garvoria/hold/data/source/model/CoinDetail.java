/*
 * Holds the detail payload for one coin. Gson fills each field from the JSON key named in its
 * @SerializedName. The object can also be written to and rebuilt from an Android Parcel. The coin,
 * the asset object, the total-asset object and the tab list are Parcelable types of their own,
 * handled through their own writeToParcel methods and Creators. writeToParcel and the Parcel
 * constructor must visit the fields in the same order, because a Parcel stores values by position,
 * not by name.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 币种信息
 */
public class CoinDetail implements Parcelable {
    @SerializedName("coin")
    private Coin mCoin;
    @SerializedName("asset")
    private CoinDetailAsset mAssets;
    @SerializedName("total_asset")
    private CoinDetailTotalAsset mTotalAssets;
    @SerializedName("brief_describe")
    private String mBriefDescribe;
    @SerializedName("intro")
    private String mIntro;
    @SerializedName("share_url")
    private String mShareUrl;
    @SerializedName("market_value_rank")
    private String mMarketValueRank;
    @SerializedName("market_value_ratio")
    private String mMarketValueRatio;
    @SerializedName("circulation")
    private String mCirculation;
    @SerializedName("circulation_ratio")
    private String mCirculationRatio;
    @SerializedName("sum_volume")
    private String mSumVolume;
    /**
     * The tabs are parcelled with writeTypedList. Each element is written through TokenDetailTab's
     * own writeToParcel and rebuilt by TokenDetailTab.CREATOR.
     */
    @SerializedName("tab")
    private List<TokenDetailTab> mTabs;

    /**
     * Declared after the tabs but parcelled second-to-last, after mIsHideKlineFrame. The Parcel
     * position comes from writeToParcel, not from declaration order.
     */
    @SerializedName("change_hands_ratio")
    private String mChangeHandsRatio;

    /**
     * sum_volume has a getter but no setter, so only Gson or the Parcel constructor sets it. It is
     * the last value in the Parcel.
     */
    public String getSumVolume() {
        return mSumVolume;
    }

    public String getChangeHandsRatio() {
        return mChangeHandsRatio;
    }

    /**
     * Kept as the raw JSON string, not a boolean. The getter returns it unchanged and leaves its
     * meaning to the caller. There is no setter.
     */
    @SerializedName("is_hide_kline_frame")
    private String mIsHideKlineFrame;

    public CoinDetail() {
    }

    public Coin getCoin() {
        return mCoin;
    }

    public void setCoin(Coin coin) {
        mCoin = coin;
    }

    public CoinDetailAsset getAssets() {
        return mAssets;
    }

    public void setAssets(CoinDetailAsset assets) {
        mAssets = assets;
    }

    public CoinDetailTotalAsset getTotalAssets() {
        return mTotalAssets;
    }

    public void setTotalAssets(CoinDetailTotalAsset totalAssets) {
        mTotalAssets = totalAssets;
    }

    public String getBriefDescribe() {
        return mBriefDescribe;
    }

    public void setBriefDescribe(String briefDescribe) {
        mBriefDescribe = briefDescribe;
    }

    public String getIntro() {
        return mIntro;
    }

    public void setIntro(String intro) {
        mIntro = intro;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    public String getMarketValueRank() {
        return mMarketValueRank;
    }

    public void setMarketValueRank(String marketValueRank) {
        mMarketValueRank = marketValueRank;
    }

    public String getMarketValueRatio() {
        return mMarketValueRatio;
    }

    public void setMarketValueRatio(String marketValueRatio) {
        mMarketValueRatio = marketValueRatio;
    }

    public String getCirculation() {
        return mCirculation;
    }

    public void setCirculation(String circulation) {
        mCirculation = circulation;
    }

    public String getCirculationRatio() {
        return mCirculationRatio;
    }

    public void setCirculationRatio(String circulationRatio) {
        mCirculationRatio = circulationRatio;
    }

    public List<TokenDetailTab> getTabs() {
        return mTabs;
    }

    public void setTabs(List<TokenDetailTab> tabs) {
        mTabs = tabs;
    }

    public String getIsHideKlineFrame() {
        return mIsHideKlineFrame;
    }

    /**
     * Relies on the toString of Coin, the two asset types and the list elements for the nested
     * parts.
     */
    @Override
    public String toString() {
        return "CoinDetail{" +
                "mCoin=" + mCoin +
                ", mAssets=" + mAssets +
                ", mTotalAssets=" + mTotalAssets +
                ", mBriefDescribe='" + mBriefDescribe + '\'' +
                ", mIntro='" + mIntro + '\'' +
                ", mShareUrl='" + mShareUrl + '\'' +
                ", mMarketValueRank='" + mMarketValueRank + '\'' +
                ", mMarketValueRatio='" + mMarketValueRatio + '\'' +
                ", mCirculation='" + mCirculation + '\'' +
                ", mCirculationRatio='" + mCirculationRatio + '\'' +
                ", mTabs=" + mTabs +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fourteen values in a fixed order: three nested Parcelables, seven strings, the typed
     * tab list, then three more strings. Null strings, a null Parcelable and a null list are
     * written as null markers and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mCoin, flags);
        dest.writeParcelable(this.mAssets, flags);
        dest.writeParcelable(this.mTotalAssets, flags);
        dest.writeString(this.mBriefDescribe);
        dest.writeString(this.mIntro);
        dest.writeString(this.mShareUrl);
        dest.writeString(this.mMarketValueRank);
        dest.writeString(this.mMarketValueRatio);
        dest.writeString(this.mCirculation);
        dest.writeString(this.mCirculationRatio);
        dest.writeTypedList(this.mTabs);
        dest.writeString(this.mIsHideKlineFrame);
        dest.writeString(this.mChangeHandsRatio);
        dest.writeString(this.mSumVolume);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. Each nested readParcelable gets that
     * class's loader so the stored class name can be resolved. A field inserted in one method but
     * not at the same position in the other shifts every later read. For example, a string would
     * be read where the tab list's length was written.
     */
    protected CoinDetail(Parcel in) {
        this.mCoin = in.readParcelable(Coin.class.getClassLoader());
        this.mAssets = in.readParcelable(CoinDetailAsset.class.getClassLoader());
        this.mTotalAssets = in.readParcelable(CoinDetailTotalAsset.class.getClassLoader());
        this.mBriefDescribe = in.readString();
        this.mIntro = in.readString();
        this.mShareUrl = in.readString();
        this.mMarketValueRank = in.readString();
        this.mMarketValueRatio = in.readString();
        this.mCirculation = in.readString();
        this.mCirculationRatio = in.readString();
        this.mTabs = in.createTypedArrayList(TokenDetailTab.CREATOR);
        this.mIsHideKlineFrame = in.readString();
        this.mChangeHandsRatio = in.readString();
        this.mSumVolume = in.readString();
    }

    /**
     * Android calls this to rebuild CoinDetail from a Parcel. newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<CoinDetail> CREATOR = new Creator<CoinDetail>() {
        @Override
        public CoinDetail createFromParcel(Parcel source) {
            return new CoinDetail(source);
        }

        @Override
        public CoinDetail[] newArray(int size) {
            return new CoinDetail[size];
        }
    };
}
