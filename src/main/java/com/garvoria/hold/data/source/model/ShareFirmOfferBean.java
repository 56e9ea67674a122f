/*
 * Holds the data behind a shared profit card: nickname and avatar URL, day count, deposit, win and
 * profit figures, balance, retracement and a share type, all parsed by Gson and read through
 * getters. Every figure stays a string except the int type. The only field a caller sets is the
 * decoded avatar bitmap, which rides alongside the parsed values.
 */
package com.garvoria.hold.data.source.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

public class ShareFirmOfferBean {


    @SerializedName("nickname")
    private String mNickName;//邀请人昵称
    @SerializedName("avatar")
    private String mAvatar;//邀请人头像
    @SerializedName("day")
    private String mDay;//收益统计分析跟单天数
    @SerializedName("deposit")
    private String mDeposit;// 收益统计分析跟单金额
    @SerializedName("winning_probability")
    private String mWinningProbability;//胜率
    @SerializedName("profit_status")
    private String mProfitStatus;//收益状态
    @SerializedName("profit_t_pct_m")
    private String mProfitTPctM;//跟单收益率

    @SerializedName("profit_t_m_order_by")
    private String mProfitTMOrderBy;//历史胜利订单收益


    @SerializedName("profit_t_pct")
    private String mProfitTPct;//历史胜利订单收益率

    @SerializedName("profit_t")
    private String mProfitT;//历史胜利订单收益

    @SerializedName("account_funds_t")
    private String mAccountFundsT;//账户总余额

    @SerializedName("retracement")
    private String mRetracement;//历史最大回撤
    /**
     * An int, so a missing key leaves it 0.
     */
    @SerializedName("type")
    private int mType;// 分享类型


    /**
     * Marked transient so Gson neither reads nor writes it. It stays null until a caller loads the
     * avatar image and calls setAvatarBitmap.
     */
    private transient Bitmap mAvatarBitmap;

    /**
     * Returns null when no bitmap has been set yet, so drawing code should check it first.
     */
    public Bitmap getAvatarBitmap() {
        return mAvatarBitmap;
    }

    public void setAvatarBitmap(Bitmap avatarBitmap) {
        mAvatarBitmap = avatarBitmap;
    }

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

    public String getProfitTPctM() {
        return mProfitTPctM;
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

    public String getNickName() {
        return mNickName;
    }

    public String getAvatar() {
        return mAvatar;
    }


    public int getType() {
        return mType;
    }

    public String getDay() {
        return mDay;
    }
}
