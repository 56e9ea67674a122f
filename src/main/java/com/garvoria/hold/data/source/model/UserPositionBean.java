/*
 * Maps a JSON response of positions: a status code and message, the exchange name and API id, a
 * user object of type FirmOfferDetailBean.User and a list of Position entries. Gson fills all
 * fields by reflection, and the class is not Parcelable. setList is the only setter, so callers
 * can replace the position list while everything else stays as Gson read it.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPositionBean {

    /**
     * The exchange name and API id appear both here at the top level and inside each Position, so
     * each entry carries its own copy from the JSON.
     */
    @SerializedName("exchange_name")
    private String mExchangeName;
    @SerializedName("exchange_api_id")
    private String mExchangeApiId;
    /**
     * Deserialized with whatever structure FirmOfferDetailBean.User declares, so changes to that
     * class change what this response accepts.
     */
    @SerializedName("user")
    private FirmOfferDetailBean.User mUser;
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String mMsg;
    /**
     * Null when the JSON has no list key.
     */
    @SerializedName("list")
    private List<Position> mList;

    public FirmOfferDetailBean.User getUser() {
        return mUser;
    }

    public String getExchangeName() {
        return mExchangeName;
    }

    public String getExchangeApiId() {
        return mExchangeApiId;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return mMsg;
    }

    public List<Position> getList() {
        return mList;
    }

    /**
     * Stores the given reference as is, so later changes to that list show through getList.
     */
    public void setList(List<Position> list) {
        mList = list;
    }

    /**
     * One position entry. All fields but mType are Strings, so prices, volumes, margins and
     * profits stay as text and the caller does any parsing. mType is an int that defaults to 0
     * when absent.
     */
    public static class Position {

        @SerializedName("position_name")
        private String mPositionName;
        @SerializedName("empty_multiple")
        private String mEmptyMultiple;
        @SerializedName("empty_multiple_state")
        private String mEmptyMultipleState;
        @SerializedName("profit")
        private String mProfit;
        @SerializedName("contract_name")
        private String mContractName;
        @SerializedName("profit_pct")
        private String mProfitPct;
        @SerializedName("pair_name")
        private String mPairName;
        @SerializedName("last_price")
        private String mLastPrice;
        @SerializedName("burst_price")
        private String mBurstPrice;
        @SerializedName("avatar")
        private String mAvatar;
        @SerializedName("name")
        private String mName;
        @SerializedName("random_str")
        private String mRandomStr;
        @SerializedName("value")
        private String mValue;
        @SerializedName("type")
        private int mType;
        @SerializedName("volume")
        private String mVolume;
        @SerializedName("price_avg")
        private String mPriceAvg;
        @SerializedName("profit_state")
        private String mProfitState;
        @SerializedName("position_margin")
        private String mPositionMargin;
        /**
         * Exposed through getNickName, so callers must use that spelling.
         */
        @SerializedName("nickname")
        private String mNickname;
        @SerializedName("exchange_id")
        private String mExchangeId;
        @SerializedName("exchange_name")
        private String mExchangeName;
        @SerializedName("exchange_api_id")
        private String mExchangeApiId;

        /**
         * The getters only return fields and there are no setters, so a Position keeps whatever
         * Gson read.
         */
        public String getExchangeApiId() {
            return mExchangeApiId;
        }

        public String getContractName() {
            return mContractName;
        }

        public String getProfitPct() {
            return mProfitPct;
        }

        public String getName() {
            return mName;
        }

        public String getPositionName() {
            return mPositionName;
        }

        public String getEmptyMultiple() {
            return mEmptyMultiple;
        }

        public String getPriceAvg() {
            return mPriceAvg;
        }

        public String getPositionMargin() {
            return mPositionMargin;
        }

        public String getVolume() {
            return mVolume;
        }

        public String getProfit() {
            return mProfit;
        }

        public String getEmptyMultipleState() {
            return mEmptyMultipleState;
        }

        public String getProfitState() {
            return mProfitState;
        }

        public String getValue() {
            return mValue;
        }

        public String getBurstPrice() {
            return mBurstPrice;
        }

        public String getExchangeId() {
            return mExchangeId;
        }

        public String getAvatar() {
            return mAvatar;
        }

        public String getNickName() {
            return mNickname;
        }

        public int getType() {
            return mType;
        }

        public String getRandomStr() {
            return mRandomStr;
        }

        public String getPairName() {
            return mPairName;
        }

        public String getLastPrice() {
            return mLastPrice;
        }

        public String getExchangeName() {
            return mExchangeName;
        }
    }
}
