/*
 * Describes one copy-follow order row as parsed by Gson, and implements the adapter library's
 * MultiItemEntity so a multi-type list adapter can pick a row layout for it. The follow status
 * doubles as that item type, so the layouts the adapter registers must match the status values the
 * server sends. Amounts come as Strings, several in pairs such as profit today and its USD form,
 * and callers show or parse them. Every field has a getter and none has a setter.
 */
package com.garvoria.hold.data.source.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class MyFollowOrderBean implements MultiItemEntity {

    @SerializedName("summary")
    private String summary;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("id")
    private String id;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("contract_code")
    private String contractCode;
    @SerializedName("type_contract")
    private String typeContract;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("coin_company")
    private String coinCompany;
    @SerializedName("exchange")
    private Exchange exchange;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    /**
     * Kept as an int so getItemType can return it directly as the list view type; a missing key
     * yields 0.
     */
    @SerializedName("follow_status")
    private int followStatus;
    @SerializedName("follow_access")
    private String followAccess;
    /**
     * USD counterpart of follow_access; both are kept as raw strings, so no currency conversion
     * happens in this class.
     */
    @SerializedName("follow_access_usd")
    private String followAccessUsd;
    @SerializedName("profit_ptc")
    private String profitPtc;
    @SerializedName("profit_t")
    private String profitT;
    @SerializedName("profit_usd")
    private String profitUsd;
    @SerializedName("profit_status")
    private String profitStatus;
    @SerializedName("profit_today")
    private String profitToday;
    @SerializedName("profit_today_usd")
    private String profitTodayUsd;
    @SerializedName("profit_today_status")
    private String profitTodayStatus;
    @SerializedName("follow_day")
    private String followDay;
    @SerializedName("exchange_api_id")
    private String exchangeApiId;
    /**
     * A separate int from followStatus; getType returns this value, and it plays no part in
     * choosing the row layout.
     */
    @SerializedName("type")
    private int type;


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

    public String getTypeContract() {
        return typeContract;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getProfitT() {
        return profitT;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getFollowAccessUsd() {
        return followAccessUsd;
    }

    public String getFollowAccess() {
        return followAccess;
    }

    public String getProfitToday() {
        return profitToday;
    }

    public String getProfitTodayUsd() {
        return profitTodayUsd;
    }

    public String getProfitTodayStatus() {
        return profitTodayStatus;
    }

    public String getProfitUsd() {
        return profitUsd;
    }

    public String getProfitPtc() {
        return profitPtc;
    }

    public String getProfitStatus() {
        return profitStatus;
    }

    public String getContractCode() {
        return contractCode;
    }

    /**
     * Returns followStatus rather than the type field, so, for example, two orders with type 1 but
     * follow statuses 1 and 2 get different row layouts.
     */
    @Override
    public int getItemType() {
        return followStatus;
    }

    public Exchange getExchange() {
        return exchange;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getFollowDay() {
        return followDay;
    }

    public String getId() {
        return id;
    }

    public String getCoinCompany() {
        return coinCompany;
    }

    public String getExchangeApiId() {
        return exchangeApiId;
    }
}
