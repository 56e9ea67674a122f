/*
 * Holds one row of a contract ranking as parsed by Gson, with each JSON key named in
 * @SerializedName mapped onto a private field and exposed by a getter. Funds and profit figures
 * stay raw strings, so any number parsing or formatting is up to whoever reads the bean. The
 * follow and push flags are the only fields with setters, so every other field keeps the value it
 * was parsed with.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson creates instances through the implicit no-argument
 * constructor and then fills the fields.
 */
public class ContractRankBean {
    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("nickname")
    private String mNickname;
    @SerializedName("exchange_api_id")
    private String mExchangeApiId;
    @SerializedName("account_funds_t")
    private String mAccountFundsT;
    //累计
    @SerializedName("profit_t")
    private String mProfitT;
    @SerializedName("profit_t_pct")
    private String mProfitTPct;
    //月
    @SerializedName("profit_t_m")
    private String mProfitTM;
    @SerializedName("profit_t_pct_m")
    private String mProfitTPctM;

    /**
     * Parsed as an int, so a response without max_popularity leaves 0 here rather than null.
     */
    @SerializedName("max_popularity")
    private int mMaxPopularity;
    @SerializedName("exchange")
    private Exchange mExchange;
    @SerializedName("summary")
    private String mSummary;
    @SerializedName("profit_status")
    private String mProfitStatus;
    @SerializedName("profit_t_status")
    private String mProfitTStatus;
    @SerializedName("is_follow")
    private String mIsFollow;
    /**
     * Also an int, so an absent type key reads as 0.
     */
    @SerializedName("type")
    private int mType;
    @SerializedName("exchange_ID")
    private String mExchangeID;
    @SerializedName("is_push")
    private String mIsPush;
    @SerializedName("position_info_status")
    private String mPositionStatus;
    @SerializedName("api_state")
    private String mApiState;

    public String getUserId() {
        return mUserId;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getExchangeApiId() {
        return mExchangeApiId;
    }

    public String getAccountFundsT() {
        return mAccountFundsT;
    }

    public String getProfitT() {
        return mProfitT;
    }

    public String getProfitTPct() {
        return mProfitTPct;
    }

    public String getProfitTM() {
        return mProfitTM;
    }

    public String getProfitTPctM() {
        return mProfitTPctM;
    }

    public int getMaxPopularity() {
        return mMaxPopularity;
    }

    public Exchange getExchange() {
        return mExchange;
    }

    public String getSummary() {
        return mSummary;
    }

    public String getProfitStatus() {
        return mProfitStatus;
    }

    public String getProfitTStatus() {
        return mProfitTStatus;
    }

    /**
     * Returns the raw is_follow string, not a boolean, even with the is-prefix; it is null when
     * the key was absent.
     */
    public String isFollow() {
        return mIsFollow;
    }

    /**
     * Overwrites the parsed follow flag in place, so every holder of this same instance sees the
     * new value.
     */
    public void setIsFollow(String isFollow) {
        mIsFollow = isFollow;
    }

    public int getType() {
        return mType;
    }

    public String getExchangeID() {
        return mExchangeID;
    }

    public String isPush() {
        return mIsPush;
    }

    /**
     * Changes the push flag in place in the same way as setIsFollow, without any reparsing.
     */
    public void setPush(String push) {
        mIsPush = push;
    }

    public String getPositionStatus() {
        return mPositionStatus;
    }

    public String getApiState() {
        return mApiState;
    }
}
