/*
 * Gson model for one list row holding price, liquidity, percent changes, state flags, holder and
 * top-20 figures, addresses, names and ids. Most values stay as raw JSON strings. Gson fills every
 * field, and a few setters let code change the displayed row in place afterwards. DexUpdateBean
 * carries one of these rows under its currency field.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

public class DexListBean {

    @SerializedName("coin_name")
    private String mCoinName;
    @SerializedName("price")
    private String mPrice;
    @SerializedName("total_liquidity_usd")
    private String mTotalLiquidityUsd;
    @SerializedName("t_price")
    private String mTPrice;
    @SerializedName("t_total_liquidity_usd")
    private String mTTotalLiquidityUsd;
    /**
     * pct and price_pct are the only numeric fields here, parsed to double. A missing key leaves
     * 0.0, which cannot be told apart from a real zero, while the string fields pct_rase and
     * price_pct_rase stay null when absent.
     */
    @SerializedName("pct_rase")
    private String mPctRase;
    @SerializedName("pct")
    private double mPct;
    @SerializedName("price_pct_rase")
    private String mPricePctRase;
    @SerializedName("price_pct")
    private double mPricePct;
    @SerializedName("rf_state")
    private String mRfState;
    /**
     * exchange is a plain String here, whereas DexDetailPairBean parses the same key as a
     * DexExchangeBean object.
     */
    @SerializedName("exchange")
    private String mExchange;
    /**
     * The field and getter keep the spelling Satte while the JSON key is rf_compare_24h_state, so
     * a search for the key finds this field only by its annotation.
     */
    @SerializedName("rf_compare_24h_state")
    private String mRfCompare24HSatte;
    @SerializedName("pair_addr")
    private String mPairAddr;
    @SerializedName("compare_24h")
    private String mCompare24h;
    @SerializedName("price_usd")
    private String mPriceUsd;
    @SerializedName("token_volume")
    private String mTokenVolume;
    @SerializedName("token_amount")
    private String mTokenAmount;
    @SerializedName("token_holders")
    private String mTokenHolders;
    @SerializedName("token_top20_change_rase")
    private String mTokenTop20ChangeRase;
    @SerializedName("token_top20_percent_rase")
    private String mTokenTop20PercentRase;
    @SerializedName("token_top20_change_status")
    private String mTokenTop20ChangeStatus;
    @SerializedName("token_addr")
    private String mTokenAddr;
    @SerializedName("pair")
    private String mPair;
    @SerializedName("is_coin")
    private String mIsCoin;
    @SerializedName("pair_id")
    private String mPairId;
    @SerializedName("price_diff")
    private String mPriceDifference;
    @SerializedName("pair_name")
    private String mPairName;

    /**
     * Setters exist only for pair, pair name, coin name, price and exchange. All other fields
     * change only through Gson, so code that updates a row in place can touch just these five.
     */
    public String getPair() {
        return mPair;
    }

    public void setPair(String pair) {
        mPair = pair;
    }

    public String getPairName() {
        return mPairName;
    }

    public void setPairName(String pairName) {
        mPairName = pairName;
    }

    public String getCoinName() {
        return mCoinName;
    }

    public void setCoinName(String coinName) {
        mCoinName = coinName;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getTotalLiquidityUsd() {
        return mTotalLiquidityUsd;
    }

    public String getTTotalLiquidityUsd() {
        return mTTotalLiquidityUsd;
    }

    public String getPctRase() {
        return mPctRase;
    }

    public double getPct() {
        return mPct;
    }

    public String getPricePctRase() {
        return mPricePctRase;
    }

    public double getPricePct() {
        return mPricePct;
    }

    public String getRfState() {
        return mRfState;
    }

    public String getExchange() {
        return mExchange;
    }

    public void setExchange(String exchange) {
        mExchange = exchange;
    }

    public String getRfCompare24HSatte() {
        return mRfCompare24HSatte;
    }

    public String getPairAddr() {
        return mPairAddr;
    }

    public String getCompare24h() {
        return mCompare24h;
    }

    public String getPriceUsd() {
        return mPriceUsd;
    }

    public String getTokenVolume() {
        return mTokenVolume;
    }

    public String getTokenAmount() {
        return mTokenAmount;
    }

    public String getTokenHolders() {
        return mTokenHolders;
    }

    public String getTokenTop20ChangeRase() {
        return mTokenTop20ChangeRase;
    }

    public String getTokenTop20PercentRase() {
        return mTokenTop20PercentRase;
    }

    public String getTokenTop20ChangeStatus() {
        return mTokenTop20ChangeStatus;
    }

    public String getTokenAddr() {
        return mTokenAddr;
    }

    /**
     * Returns the raw is_coin string, not a boolean, despite the is- prefix, so callers must
     * compare the text and allow for null.
     */
    public String isCoin() {
        return mIsCoin;
    }

    public String getPairId() {
        return mPairId;
    }

    public String getPriceDifference() {
        return mPriceDifference;
    }
}
