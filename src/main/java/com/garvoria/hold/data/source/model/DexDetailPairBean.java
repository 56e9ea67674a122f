/*
 * Read-only Gson model of one coin or pair block inside DexDetailBean, covering price and its
 * change, volume, amount, holders, 24h and overall highs and lows, liquidity, market value, rank,
 * audit flag, names, ids and exchange. Gson sets the values only, because there are no setters,
 * and callers read them through one getter per field.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

/**
 * description：合约详情
 */

public class DexDetailPairBean {

    /**
     * Every value except the exchange is kept as the raw JSON string, including prices, volumes,
     * highs, lows, rank and the audit flag. Callers do any number parsing or formatting, and a
     * missing key leaves the field null.
     */
    @SerializedName("coin_name")
    private String mCoinName;
    @SerializedName("price")
    private String mPrice;
    @SerializedName("price_pct_rase")
    private String mPricePctRase;
    @SerializedName("price_pct_rase_status")
    private String mPricePctRaseStatus;
    /**
     * The JSON key price_diff is exposed as getPriceDifference, so the getter name does not match
     * the key.
     */
    @SerializedName("price_diff")
    private String mPriceDifference;
    @SerializedName("token_volume")
    private String mTokenVolume;
    @SerializedName("token_amount")
    private String mTokenAmount;
    @SerializedName("pair_addr")
    private String mPairAddr;
    @SerializedName("token_holders")
    private String mTokenHolders;
    @SerializedName("high_24")
    private String mHigh24;
    @SerializedName("low_24")
    private String mLow24;
    @SerializedName("high")
    private String mHigh;
    @SerializedName("low")
    private String mLow;
    @SerializedName("total_liquidity_usd")
    private String mTotalLiquidityUsd;
    @SerializedName("is_audit")
    private String mIsAudit;
    @SerializedName("market_value_usd")
    private String mMarketValueUsd;
    @SerializedName("rank")
    private String mRank;
    @SerializedName("pair_name")
    private String mPairName;
    @SerializedName("pair_id")
    private String mPairId;
    /**
     * Unlike the other fields, exchange is parsed as a nested DexExchangeBean object, while
     * DexListBean reads the same key as a plain String, so the two beans expect different JSON
     * shapes for it.
     */
    @SerializedName("exchange")
    private DexExchangeBean mExchange;
    @SerializedName("rf_compare_24h_state")
    private String mRfCompare24HState;

    public String getPairName() {
        return mPairName;
    }

    public String getPairId() {
        return mPairId;
    }

    public String getCoinName() {
        return mCoinName;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPricePctRase() {
        return mPricePctRase;
    }

    public String getPricePctRaseStatus() {
        return mPricePctRaseStatus;
    }

    public String getPriceDifference() {
        return mPriceDifference;
    }

    public String getTokenVolume() {
        return mTokenVolume;
    }

    public String getTokenAmount() {
        return mTokenAmount;
    }

    public String getPairAddr() {
        return mPairAddr;
    }

    public String getTokenHolders() {
        return mTokenHolders;
    }

    public String getHigh24() {
        return mHigh24;
    }

    public String getLow24() {
        return mLow24;
    }

    public String getHigh() {
        return mHigh;
    }

    public String getLow() {
        return mLow;
    }

    public String getTotalLiquidityUsd() {
        return mTotalLiquidityUsd;
    }

    public String getIsAudit() {
        return mIsAudit;
    }

    public String getMarketValueUsd() {
        return mMarketValueUsd;
    }

    public String getRank() {
        return mRank;
    }

    public DexExchangeBean getExchange() {
        return mExchange;
    }

    public String getRfCompare24HState() {
        return mRfCompare24HState;
    }
}
