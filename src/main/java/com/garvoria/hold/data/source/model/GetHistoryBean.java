/*
 * Read-only Gson model that groups high and low prices for yesterday, 7, 30 and 90 days and the
 * whole history, plus the times of the historic high and low.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

public class GetHistoryBean {
    /**
     * Each period comes from its own JSON key and has the same HistoryPriceBean shape; an absent
     * key leaves that period null.
     */
    @SerializedName("search_yesterday")
    private HistoryPriceBean mSearchYesterday;
    @SerializedName("search_7day")
    private HistoryPriceBean mSearch7day;
    @SerializedName("search_30day")
    private HistoryPriceBean mSearch30day;
    @SerializedName("search_90day")
    private HistoryPriceBean mSearch90day;
    @SerializedName("search_history")
    private HistoryPriceBean mSearchHistory;
    /**
     * Only the whole-history span has times, held in a separate HistoryTimeBean.
     */
    @SerializedName("his_date")
    private HistoryTimeBean mHisDate;

    public HistoryPriceBean getSearchYesterday() {
        return mSearchYesterday;
    }

    public HistoryPriceBean getSearch7day() {
        return mSearch7day;
    }

    public HistoryPriceBean getSearch30day() {
        return mSearch30day;
    }

    public HistoryPriceBean getSearch90day() {
        return mSearch90day;
    }

    public HistoryPriceBean getSearchHistory() {
        return mSearchHistory;
    }

    public HistoryTimeBean getHisDate() {
        return mHisDate;
    }
}
