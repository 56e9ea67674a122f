/*
 * Models one trader entry in a follow-trading list, parsed by Gson, and reports its view type to a
 * multi-item adapter through getItemType. An entry whose follow_rank_sort is exactly the string
 * "1" is typed ORDER, and every other entry is typed NO_ORDER, so the two kinds can use different
 * layouts. An entry can carry a list of LoadOrderBean objects, each with its own Exchange, stop
 * values, slippage and sort key. Only the follow flag can be changed after parsing.
 */
package com.garvoria.hold.data.source.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *  跟单bean
 */
public class DocumentaryBean implements MultiItemEntity {

    /**
     * View type numbers returned by getItemType. Changing them changes which view type each entry
     * maps to in the adapter.
     */
    public static final int ORDER = 1;
    public static final int NO_ORDER = 2;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("exchange_api_id")
    private String exchangeApiId;
    @SerializedName("account_funds_t")
    private String accountFundsT;
    @SerializedName("profit_t")
    private String profitT;
    @SerializedName("profit_status")
    private String profitStatus;
    @SerializedName("profit_t_pct_new")
    private String profitTPctNew;
    @SerializedName("profit_t_pct")
    private String profitTPct;

    @SerializedName("follow_day")
    private String followDay;
    @SerializedName("follow_count")
    private String followCount;
    /**
     * Kept as a String here, while ContractRankBean parses the same max_popularity key as an int.
     */
    @SerializedName("max_popularity")
    private String maxPopularity;
    @SerializedName("summary")
    private String summary;

    @SerializedName("winning_probability")
    private String winningProbability;
    @SerializedName("winning_probability_30")
    private String winningProbability30;

    @SerializedName("is_follow")
    private String isFollow;
    @SerializedName("deposit")
    private String deposit;
    @SerializedName("profit_total_30")
    private String profitTotal30;
    @SerializedName("profit_total_30_status")
    private String profitTotal30Status;
    @SerializedName("profit_t_pct_30")
    private String profitTPct30;
    @SerializedName("profit_t_pct_30_status")
    private String profitTPct30Status;

    @SerializedName("exchange")
    private Exchange exchange;
    @SerializedName("type")
    private int type;
    @SerializedName("load_order")
    private List<LoadOrderBean> loadOrder;
    /**
     * Only its exact text matters to getItemType. Whitespace or a numeric form such as "01" does
     * not count as "1".
     */
    @SerializedName("follow_rank_sort")
    private String followRankSort;

    @SerializedName("follow_access_all")
    private String followAccessAll;

    @Override
    public int getItemType() {
        // The literal comes first so that a null followRankSort gives NO_ORDER instead of
        // throwing. For example, "1" gives 1 (ORDER), and "2", "01", " 1" or null each give 2
        // (NO_ORDER).
        return "1".equals(followRankSort) ? ORDER : NO_ORDER;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSummary() {
        return summary;
    }

    public int getType() {
        return type;
    }

    public String getExchangeApiId() {
        return exchangeApiId;
    }

    public Exchange getExchange() {
        return exchange;
    }

    public String getAccountFundsT() {
        return accountFundsT;
    }

    public String getProfitT() {
        return profitT;
    }

    public String getProfitStatus() {
        return profitStatus;
    }

    public String getProfitTPct() {
        return profitTPct;
    }

    public String getMaxPopularity() {
        return maxPopularity;
    }

    public String getWinningProbability() {
        return winningProbability;
    }

    public String getWinningProbability30() {
        return winningProbability30;
    }

    public String isFollow() {
        return isFollow;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getProfitTotal30() {
        return profitTotal30;
    }

    public String getProfitTotal30Status() {
        return profitTotal30Status;
    }

    public String getProfitTPct30() {
        return profitTPct30;
    }

    public String getProfitTPct30Status() {
        return profitTPct30Status;
    }

    public String getFollowDay() {
        return followDay;
    }

    public String getFollowCount() {
        return followCount;
    }

    public List<LoadOrderBean> getLoadOrder() {
        return loadOrder;
    }

    public String getFollowRankSort() {
        return followRankSort;
    }

    /**
     * This is the only mutator in the class. It changes the follow state on this instance without
     * reparsing the entry.
     */
    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getFollowAccessAll() {
        return followAccessAll;
    }

    public String getProfitTPctNew() {
        return profitTPctNew;
    }

    /**
     * Declared static so Gson can build each list element without an enclosing DocumentaryBean.
     * With no declared constructor, the implicit no-argument one is used.
     */
    public static class LoadOrderBean {

        @SerializedName("load_id")
        private String loadId;
        @SerializedName("stop_loss")
        private String stopLoss;
        @SerializedName("stop_winning")
        private String stopWinning;
        /**
         * An int here, while DocumentaryLoadOrderBean's nested bean keeps last_lead_capital as a
         * String.
         */
        @SerializedName("last_lead_capital")
        private int lastLeadCapital;
        @SerializedName("symbol")
        private String symbol;
        /**
         * Kept as the raw string from the server. No value is checked here.
         */
        @SerializedName("type")//交易类型
        private String type;
        @SerializedName("sliding_point")
        private String slidingPoint;
        @SerializedName("exchange")
        private Exchange exchange;
        /**
         * An int, so an element without load_sort reads as 0.
         */
        @SerializedName("load_sort")
        private int loadSort;

        public String getLoadId() {
            return loadId;
        }

        public int getLastLeadCapital() {
            return lastLeadCapital;
        }

        public Exchange getExchange() {
            return exchange;
        }

        public int getLoadSort() {
            return loadSort;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getType() {
            return type;
        }

        public String getSlidingPoint() {
            return slidingPoint;
        }

        public String getStopLoss() {
            return stopLoss;
        }

        public String getStopWinning() {
            return stopWinning;
        }
    }
}
