/*
 * Carries one coin as it appears alongside an article: ids, icon, name, currency, slug, prices in
 * USD, CNY and BTC, several rf values, and a pair id. Prices and rates stay as Strings exactly as
 * Gson reads them, so no number parsing or rounding happens in this class and formatting is left
 * to callers. Only getters are declared, so values are set solely by Gson or the Parcel
 * constructor.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleCoin implements Parcelable {


    @SerializedName("coin_id")
    private int mCoinId;
    @SerializedName("coin_icon")
    private String mCoinIcon;
    @SerializedName("name")
    private String mName;
    @SerializedName("currency")
    private String mCurrency;
    @SerializedName("slug")
    private String mSlug;
    /**
     * Kept as text; a caller that needs arithmetic must parse it and handle null when the key was
     * missing.
     */
    @SerializedName("price_usd")
    private String mPriceUsd;
    @SerializedName("price_cny")
    private String mPriceCny;
    @SerializedName("price_btc")
    private String mPriceBtc;
    @SerializedName("rf_rate")
    private String mRfRate;
    @SerializedName("rf_price_cny")
    private String mRfPriceCny;
    @SerializedName("rf_price_usd")
    private String mRfPriceUsd;
    @SerializedName("rf_price")
    private String mRfPrice;
    @SerializedName("rf")
    private String mRf;
    @SerializedName("pair_id")
    private int mPairId;


    public int getCoinId() {
        return mCoinId;
    }

    public String getCoinIcon() {
        return mCoinIcon;
    }

    public String getName() {
        return mName;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getSlug() {
        return mSlug;
    }

    public String getPriceUsd() {
        return mPriceUsd;
    }

    public String getPriceCny() {
        return mPriceCny;
    }

    public String getPriceBtc() {
        return mPriceBtc;
    }

    public String getRfRate() {
        return mRfRate;
    }

    public String getRfPriceCny() {
        return mRfPriceCny;
    }

    public String getRfPriceUsd() {
        return mRfPriceUsd;
    }

    public String getRfPrice() {
        return mRfPrice;
    }


    public String getRf() {
        return mRf;
    }

    public int getPairId() {
        return mPairId;
    }


    /**
     * Writes two ints around twelve strings: coin id first, then icon through rf, then pair id
     * last; the Parcel constructor must read in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCoinId);
        dest.writeString(mCoinIcon);
        dest.writeString(mName);
        dest.writeString(mCurrency);
        dest.writeString(mSlug);
        dest.writeString(mPriceUsd);
        dest.writeString(mPriceCny);
        dest.writeString(mPriceBtc);
        dest.writeString(mRfRate);
        dest.writeString(mRfPriceCny);
        dest.writeString(mRfPriceUsd);
        dest.writeString(mRfPrice);
        dest.writeString(mRf);
        dest.writeInt(mPairId);
    }

    public ArticleCoin() {
    }

    /**
     * Mirrors writeToParcel field for field; because the first and last values are ints and the
     * rest are strings, swapping an int with a string would misread the parcel's bytes rather than
     * just mislabel a value.
     */
    protected ArticleCoin(Parcel in) {
        mCoinId = in.readInt();
        mCoinIcon = in.readString();
        mName = in.readString();
        mCurrency = in.readString();
        mSlug = in.readString();
        mPriceUsd = in.readString();
        mPriceCny = in.readString();
        mPriceBtc = in.readString();
        mRfRate = in.readString();
        mRfPriceCny = in.readString();
        mRfPriceUsd = in.readString();
        mRfPrice = in.readString();
        mRf = in.readString();
        mPairId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleCoin> CREATOR = new Creator<ArticleCoin>() {
        @Override
        public ArticleCoin createFromParcel(Parcel in) {
            return new ArticleCoin(in);
        }

        @Override
        public ArticleCoin[] newArray(int size) {
            return new ArticleCoin[size];
        }
    };
}
