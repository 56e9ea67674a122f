/*
 * One pair entry inside a user's optional group. Gson fills the id, sort value, pair id, coin id,
 * symbol, icon, exchange and names as strings, and is_coin as an int. Only the local selection
 * flag can change after loading, through setSelect.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

public class OptionalGroupPairBean {

    @SerializedName("id")
    private String mId;
    @SerializedName("sort")
    private String mSort;
    @SerializedName("pair_id")
    private String mPaidId;
    @SerializedName("coin_id")
    private String mCoinId;
    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("is_coin")
    private int mIsCoin;
    @SerializedName("symbol")
    private String mSymbol;
    @SerializedName("coin_icon")
    private String mCoinIcon;
    @SerializedName("exchange")
    private String mExchange;
    @SerializedName("base_name")
    private String mBaseName;
    @SerializedName("pair_name")
    private String mPairName;

    /**
     * This field has no SerializedName, so Gson sets it only from a key literally named
     * "isSelect". Otherwise the initializer keeps it true, because Gson uses the class's default
     * no-arg constructor.
     */
    private boolean isSelect = true; //默认选中

    public String getId() {
        return mId;
    }

    public String getSort() {
        return mSort;
    }

    public String getPaidId() {
        return mPaidId;
    }

    public String getCoinId() {
        return mCoinId;
    }

    public int getIsCoin() {
        return mIsCoin;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public String getCoinIcon() {
        return mCoinIcon;
    }

    public String getExchange() {
        return mExchange;
    }

    public String getBaseName() {
        return mBaseName;
    }

    public String getPairName() {
        return mPairName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
