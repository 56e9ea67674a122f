/*
 * Read-only Gson model of a detail response: the is_coin flag kept as a String, two
 * DexDetailPairBean blocks under coin and pair, and a list of TokenDetailTab entries. With no
 * setters, deserialization alone sets the values.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description：合约详情
 */

public class DexDetailBean {

    @SerializedName("is_coin")
    private String mIsCoin;
    @SerializedName("coin")
    private DexDetailPairBean mCoin;
    @SerializedName("pair")
    private DexDetailPairBean mPair;
    @SerializedName("tab")
    private List<TokenDetailTab> mTab;

    public DexDetailPairBean getCoin() {
        return mCoin;
    }

    public DexDetailPairBean getPair() {
        return mPair;
    }

    public List<TokenDetailTab> getTab() {
        return mTab;
    }

    public String isCoin() {
        return mIsCoin;
    }
}
