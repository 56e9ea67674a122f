/*
 * Holds one lead-trader record as Gson parses it from a JSON object. Each field is bound to its
 * snake_case key through @SerializedName, so a Java field can be renamed freely but the annotation
 * string must match the server key. Every value except the exchange is kept as a String, so
 * numbers such as capital, profit or win probability arrive unparsed, and any arithmetic or
 * formatting happens in the caller. There is no setter and no explicit constructor, so only Gson's
 * reflection fills the fields; a plain new instance returns null from every getter.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

/**
 * 跟单员
 */
public class LoadBean {

    @SerializedName("load_id")
    private String loadId;
    @SerializedName("follow_day")
    private String followDay;
    @SerializedName("follow_count")
    private String followCount;
    @SerializedName("contract_code")
    private String contractCode;
    @SerializedName("last_lead_capital")
    private String lastLeadCapital;
    /**
     * Amount-like values such as this one stay raw strings, so a key missing from the JSON gives
     * null rather than 0.
     */
    @SerializedName("account_funds_t")
    private String accountFundsT;
    @SerializedName("follow_access_t")
    private String followAccessT;
    @SerializedName("profit")
    private String profit;
    @SerializedName("profit_status")
    private String profitStatus;
    @SerializedName("profit_ptc")
    private String profitPtc;
    @SerializedName("winning_probability")
    private String winningProbability;
    /**
     * The only nested object here; Gson builds an Exchange from the JSON object under "exchange",
     * and a missing key leaves it null.
     */
    @SerializedName("exchange")
    private Exchange exchange;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("type")
    private String type;
    @SerializedName("load_sort")
    private String loadSort;
    @SerializedName("sliding_point")
    private String slidingPoint;
    @SerializedName("stop_loss")
    private String stopLoss;
    @SerializedName("stop_winning")
    private String stopWinning;


    public String getLoadId() {
        return loadId;
    }

    public String getFollowDay() {
        return followDay;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getContractCode() {
        return contractCode;
    }

    public String getLastLeadCapital() {
        return lastLeadCapital;
    }

    public String getAccountFundsT() {
        return accountFundsT;
    }

    public String getFollowAccessT() {
        return followAccessT;
    }

    public String getProfit() {
        return profit;
    }

    public String getProfitStatus() {
        return profitStatus;
    }

    public String getProfitPtc() {
        return profitPtc;
    }

    public String getWinningProbability() {
        return winningProbability;
    }

    public Exchange getExchange() {
        return exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getType() {
        return type;
    }

    public String getLoadSort() {
        return loadSort;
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
