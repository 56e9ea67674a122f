/*
 * Read-only Gson model of one exchange's 24-hour volumes in two currencies, its volume share and
 * its exchange info; fields are set only by Gson reflection.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

public class ExchangeListBean {
    /**
     * Volumes are kept as Strings as the JSON gives them, so callers parse them before doing
     * arithmetic.
     */
    @SerializedName("volume_24h_cny")
    private String mVolume24HCny;
    @SerializedName("volume_24h_usd")
    private String mVolume24HUsd;
    @SerializedName("percentage_volume")
    private String mPercentageVolume;
    @SerializedName("exchange_info")
    private Exchange mExchangeInfo;

    public String getVolume24HCny() {
        return mVolume24HCny;
    }

    public String getVolume24HUsd() {
        return mVolume24HUsd;
    }

    public String getPercentageVolume() {
        return mPercentageVolume;
    }

    public Exchange getExchangeInfo() {
        return mExchangeInfo;
    }
}
