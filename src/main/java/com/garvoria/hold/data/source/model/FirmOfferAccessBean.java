/*
 * Describes one connected account record as read by Gson: exchange identity, an online flag,
 * several on/off status strings, audit fields and trade settings. It is not Parcelable, so it
 * exists only in memory after parsing. Setters exist only for the online flag, the three reminder
 * statuses, the asset status and the audit status, so those are the only values the app can change
 * locally after a response. Every other value is fixed by the JSON.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

public class FirmOfferAccessBean {

    // 实盘ID
    @SerializedName("id")
    private String mId;
    // 交易所名称
    @SerializedName("exchange_name")
    private String mExchangeName;
    // 交易所logo
    @SerializedName("exchange_logo")
    private String mExchangeLogo;
    // 交易所ID(真实 KEY)
    @SerializedName("exchange_ID")
    private String mExchangeID;
    /**
     * Gson matches keys case-sensitively, so exchange_id here and exchange_ID above are two
     * separate JSON keys feeding two separate fields. They are read through getExchangeId and
     * getExchangeID respectively.
     */
    @SerializedName("exchange_id")
    private String mExchangeId;
    // 交易所状态是否可以接入
    @SerializedName("is_online")
    private String mIsOnline;
    // 是否开启持仓提醒
    @SerializedName("position_info_status")
    private String mPositionInfoStatus;
    // 是否开启操作提醒
    @SerializedName("operation_reminder_status")
    private String mOperationReminderStatus;
    // 是否开启爆仓提醒
    @SerializedName("multiple_somersaults_status")
    private String mMultipleSomersaultsStatus;
    // 是否开启统计范围
    @SerializedName("statistical_range")
    private String mStatisticalRange;
    // 是否开启 api 隐藏
    @SerializedName("api_state")
    private int mApiState;
    // 是否开启资产显示
    @SerializedName("assets_status")
    private String mAssetsStatus;
    /**
     * Audit status and message are plain strings. audit_msg has no setter and keeps whatever the
     * response held.
     */
    @SerializedName("audit_status")
    private String mAuditStatus;
    @SerializedName("audit_msg")
    private String mAuditMsg;
    /**
     * Declared int, like mApiState, so an absent key leaves 0 and a non-numeric JSON value makes
     * Gson fail the whole parse.
     */
    @SerializedName("traders")
    private int mTraders;
    /**
     * The stop and sliding values stay as strings with read-only getters, so any numeric handling
     * is up to the caller.
     */
    @SerializedName("stop_winning")
    private String mStopWinning;
    @SerializedName("sliding_point")
    private String mSlidingPoint;
    @SerializedName("stop_loss")
    private String mStopLoss;

    public String getId() {
        return mId;
    }

    public String getExchangeName() {
        return mExchangeName;
    }

    public String getExchangeLogo() {
        return mExchangeLogo;
    }

    public String getExchangeID() {
        return mExchangeID;
    }

    public String getExchangeId() {
        return mExchangeId;
    }

    public String getIsOnline() {
        return mIsOnline;
    }

    public String getPositionInfoStatus() {
        return mPositionInfoStatus;
    }

    public String getOperationReminderStatus() {
        return mOperationReminderStatus;
    }

    public String getMultipleSomersaultsStatus() {
        return mMultipleSomersaultsStatus;
    }

    public String getStatisticalRange() {
        return mStatisticalRange;
    }

    public int getApiState() {
        return mApiState;
    }

    public String getAssetsStatus() {
        return mAssetsStatus;
    }

    public void setIsOnline(String mIsOnline) {
        this.mIsOnline = mIsOnline;
    }

    public void setPositionInfoStatus(String mPositionInfoStatus) {
        this.mPositionInfoStatus = mPositionInfoStatus;
    }

    public void setOperationReminderStatus(String mOperationReminderStatus) {
        this.mOperationReminderStatus = mOperationReminderStatus;
    }

    public void setMultipleSomersaultsStatus(String mMultipleSomersaultsStatus) {
        this.mMultipleSomersaultsStatus = mMultipleSomersaultsStatus;
    }

    public void setAssetsStatus(String mAssetsStatus) {
        this.mAssetsStatus = mAssetsStatus;
    }

    public String getAuditStatus() {
        return mAuditStatus;
    }

    public void setAuditStatus(String mAuditStatus) {
        this.mAuditStatus = mAuditStatus;
    }

    public String getAuditMsg() {
        return mAuditMsg;
    }

    public String getSlidingPoint() {
        return mSlidingPoint;
    }

    public String getStopLoss() {
        return mStopLoss;
    }

    public String getStopWinning() {
        return mStopWinning;
    }

    public int getTraders() {
        return mTraders;
    }
}
