/*
 * Holds one position's detail as parsed by Gson: header values such as name, prices, leverage and
 * profit, plus a list of HistoryBean trade entries. Every value except the int type is a string
 * exposed through a getter only, so number handling is left to the caller. The page_index value is
 * exposed through getLastId.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HisPositionDetailBean {

    // 仓位 ID
    @SerializedName("id")
    private String mId;
    // 持仓名字
    @SerializedName("position_name")
    private String mPositionName;
    // 昵称
    @SerializedName("nickname")
    private String mNickName;
    // 头像
    @SerializedName("avatar")
    private String mAvatar;
    // 持仓天数
    @SerializedName("day")
    private String mDay;
    // 平仓均价
    @SerializedName("close_price_avg")
    private String mClosePriceAvg;
    // 开仓均价
    @SerializedName("open_price_avg")
    private String mOpenPriceAvg;
    // 保证金
    @SerializedName("bond")
    private String mBond;
    // 爆仓价
    @SerializedName("big_value")
    private String mBigValue;
    // 杠杆数
    @SerializedName("empty_multiple")
    private String mEmptyMultiple;
    // 空仓多仓
    @SerializedName("empty_multiple_state")
    private String mEmptyMultipleState;
    // 持仓种类 1 仓位 2 平仓
    @SerializedName("type")
    private int mType;
    // 收益额
    @SerializedName("profit")
    private String mProfit;
    // 收益率
    @SerializedName("profit_pct")
    private String mProfitPct;
    // 是否正负
    @SerializedName("profit_pct_state")
    private String mProfitPctState;
    // 持仓总金额
    @SerializedName("big_amount")
    private String mBifAmount;
    // 持仓的总成交量
    @SerializedName("big_turnover")
    private String mBigTurnover;
    // 预估佣金
    @SerializedName("fee")
    private String mFee;
    // 创建时间
    @SerializedName("data_time")
    private String mDataTime;
    // 上下翻页 ID
    @SerializedName("page_index")
    private String mLastId;
    // 历史记录
    @SerializedName("list")
    private List<HistoryBean> mList;

    public String getNickName() {
        return mNickName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    /**
     * mType is the only int field. When the key is absent it stays 0, which is neither of the two
     * listed values.
     */
    public int getType() {
        return mType;
    }

    public String getDay() {
        return mDay;
    }

    public String getId() {
        return mId;
    }

    public String getProfitPct() {
        return mProfitPct;
    }

    public String getProfitPctState() {
        return mProfitPctState;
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

    public String getBond() {
        return mBond;
    }

    public String getBigValue() {
        return mBigValue;
    }

    /**
     * Returns the value of the JSON key big_amount.
     */
    public String getBifAmount() {
        return mBifAmount;
    }

    public String getBigTurnover() {
        return mBigTurnover;
    }

    public String getFee() {
        return mFee;
    }

    public String getDataTime() {
        return mDataTime;
    }

    /**
     * Returns the value of the JSON key page_index despite the getter's name; it is null when that
     * key is absent.
     */
    public String getLastId() {
        return mLastId;
    }

    /**
     * Null rather than empty when the response has no list key, so check for null before
     * iterating.
     */
    public List<HistoryBean> getList() {
        return mList;
    }

    /**
     * A static nested class, so Gson can build each list element without an outer instance. Each
     * entry is one trade with its price, volume, direction and open/close state, all kept as
     * strings.
     */
    public static class HistoryBean {

        // 成交价格
        @SerializedName("trade_price")
        private String mTradePrice;
        // 成交量
        @SerializedName("trade_volume")
        private String mTradeVolume;
        // 空仓多仓
        @SerializedName("empty_multiple_state")
        private String mEmptyMultipleState;
        // 开仓平仓
        @SerializedName("open_close")
        private String mOpenClose;
        // 创建时间
        @SerializedName("data_time")
        private String mDataTime;

        /**
         * Each getter returns the raw string from the entry's JSON, or null when that key is
         * missing.
         */
        public String getDataTime() {
            return mDataTime;
        }

        public String getTradeVolume() {
            return mTradeVolume;
        }

        public String getTradePrice() {
            return mTradePrice;
        }

        public String getEmptyMultipleState() {
            return mEmptyMultipleState;
        }

        public String getOpenClose() {
            return mOpenClose;
        }
    }
}
