/*
 * Read-only Gson model holding a list of exchange pair strings and a change marker, both filled by
 * reflection.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangePairListBean {
    /**
     * The change marker is kept as a String exactly as the JSON sends it.
     */
    @SerializedName("is_changed")
    private String isChanged;
    @SerializedName("exchange_pair_list")
    private List<String> exchangePairList;

    public List<String> getExchangePairList() {
        return exchangePairList;
    }

    public String getIsChanged() {
        return isChanged;
    }
}
