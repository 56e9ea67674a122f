/*
 * Holds account asset and profit figures parsed by Gson. Every value is kept as a string with a
 * read-only getter, so formatting and arithmetic are left to the caller, and an absent key yields
 * null.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

public class FirmOfferAssetsBean {

    //  回撤
    @SerializedName("retracement")
    private String mRetracement;
    // 账户余额
    @SerializedName("account_funds_t")
    private String mAccountFundsT;
    // 总盈利
    @SerializedName("profit_t")
    private String mProfitT;
    // 总收益率
    @SerializedName("profit_t_pct")
    private String mProfitTPct;
    // 按哪个字段排序
    @SerializedName("profit_t_m_order_by")
    private String mProfitTMOrderBy;
    // 收益正负
    @SerializedName("profit_status")
    private String mProfitStatus;
    /**
     * winning_probability, deposit and profit_t_pct_new map to the last three fields.
     * profit_t_pct_new is a separate key from profit_t_pct, so each getter returns only its own
     * value.
     */
    @SerializedName("winning_probability")
    private String mWinningProbability;
    @SerializedName("deposit")
    private String mDeposit;
    @SerializedName("profit_t_pct_new")
    private String mProfitTPctNew;

    public String getRetracement() {
        return mRetracement;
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

    public String getProfitTMOrderBy() {
        return mProfitTMOrderBy;
    }

    public String getProfitStatus() {
        return mProfitStatus;
    }

    public String getWinningProbability() {
        return mWinningProbability;
    }

    public String getDeposit() {
        return mDeposit;
    }

    public String getProfitTPctNew() {
        return mProfitTPctNew;
    }
}
