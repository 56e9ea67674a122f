/*
 * Read-only Gson model of a high and a low price for one period, in USD and CNY, each kept as a
 * String.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

public class HistoryPriceBean {
    @SerializedName("high_usd")
    private String mHighUsd;
    @SerializedName("low_usd")
    private String mLowUsd;
    @SerializedName("high_cny")
    private String mHighCny;
    /**
     * The getter name keeps the field's capital O, so callers must use getLOwCny.
     */
    @SerializedName("low_cny")
    private String mLOwCny;

    public String getHighUsd() {
        return mHighUsd;
    }

    public String getLowUsd() {
        return mLowUsd;
    }

    public String getHighCny() {
        return mHighCny;
    }

    public String getLOwCny() {
        return mLOwCny;
    }
}
