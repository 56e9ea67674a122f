package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

/**
 * 选择币种时的一项
 */
public class ChooseCoin {
    @SerializedName("coin_id")
    private int mCoinId;
    @SerializedName("symbol")
    private String mSymbol;
    @SerializedName("coin_name")
    private String mCoinName;
    @SerializedName("coin_en_name")
    private String mCoinEnName;
    @SerializedName("coin_icon")
    private String mCoinIcon;

    public ChooseCoin(int coinId, String symbol, String coinName, String coinEnName, String coinIcon) {
        mCoinId = coinId;
        mSymbol = symbol;
        mCoinName = coinName;
        mCoinEnName = coinEnName;
        mCoinIcon = coinIcon;
    }

    public int getCoinId() {
        return mCoinId;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public String getCoinName() {
        return mCoinName;
    }

    public String getCoinIcon() {
        return mCoinIcon;
    }

}
