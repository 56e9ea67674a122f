/*
 * Holds one coin position (coin id, pair id and amount string), which Gson serializes under the
 * keys coin_id, pair_id and amount. It implements Wrap on itself, so code that expects a wrapper
 * can use it directly: it is its own original object, it is always reported non-null, and clearing
 * does nothing.
 */
package com.garvoria.hold.data.wrap.model;

import com.google.gson.annotations.SerializedName;
import com.garvoria.hold.common.util.JsonUtil;

import java.io.Serializable;
import java.util.List;

public class HoldCoin implements Serializable, Wrap<HoldCoin> {

    private static final long serialVersionUID = -696504003637115896L;
    @SerializedName("coin_id")
    private int coinId;
    @SerializedName("pair_id")
    private int pairId;
    @SerializedName("amount")
    private String amount;

    /**
     * Serializes the whole list of positions into one JSON string through JsonUtil.
     */
    public static String getJson(List<HoldCoin> holdCoins) {
        return JsonUtil.toJson(holdCoins);
    }

    public HoldCoin(int coinId, int pairId, String amount) {
        this.coinId = coinId;
        this.pairId = pairId;
        this.amount = amount;
    }

    public int getCoinId() {
        return coinId;
    }

    public int getPairId() {
        return pairId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Compares against the exact string "0.00", so "0", "0.0" and null all count as non-zero.
     */
    public boolean isZeroAmount() {
        return "0.00".equals(amount);
    }

    @Override
    public HoldCoin getOriginalObject() {
        return this;
    }

    @Override
    public boolean isOriginalObjectNonNull() {
        return true;
    }

    @Override
    public boolean isOriginalObjectNull() {
        return false;
    }

    @Override
    public void clearOriginalObject() {

    }
}
