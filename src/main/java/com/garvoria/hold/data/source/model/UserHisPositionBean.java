/*
 * Maps one page of a JSON response: a status code and message, a list of HisPosition entries and a
 * page_refer value. Gson fills everything by reflection. There are no setters, so the object is
 * read-only after deserialization, and it is not Parcelable.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 交易员历史持仓
 */
public class UserHisPositionBean {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("list")
    private List<HisPosition> mList;
    /**
     * The JSON key is page_refer even though the field and getter use the name last id, so only
     * the annotation ties them together and renaming it breaks the mapping.
     */
    @SerializedName("page_refer")
    private String mLastId;

    public String getLastId() {
        return mLastId;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return mMsg;
    }

    /**
     * Returns null rather than an empty list when the response has no list key.
     */
    public List<HisPosition> getList() {
        return mList;
    }

    /**
     * Every field here is a String, so prices, profit and percentages arrive as text and any
     * parsing or number formatting is left to the caller.
     */
    public static class HisPosition {

        @SerializedName("id")
        private String mId;
        @SerializedName("data_time")
        private String mDataTime;
        @SerializedName("position_name")
        private String mPositionName;
        @SerializedName("empty_multiple")
        private String mEmptyMultiple;
        @SerializedName("empty_multiple_state")
        private String mEmptyMultipleState;
        @SerializedName("profit")
        private String mProfit;
        @SerializedName("profit_pct")
        private String mProfitPct;
        @SerializedName("open_price_avg")
        private String mOpenPriceAvg;
        @SerializedName("close_price_avg")
        private String mClosePriceAvg;

        public String getProfitPct() {
            return mProfitPct;
        }

        public String getPositionName() {
            return mPositionName;
        }

        public String getEmptyMultipleState() {
            return mEmptyMultipleState;
        }

        public String getEmptyMultiple() {
            return mEmptyMultiple;
        }

        public String getOpenPriceAvg() {
            return mOpenPriceAvg;
        }

        public String getClosePriceAvg() {
            return mClosePriceAvg;
        }

        public String getProfit() {
            return mProfit;
        }

        public String getId() {
            return mId;
        }

        public String getDataTime() {
            return mDataTime;
        }
    }


}
