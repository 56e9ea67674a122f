/*
 * Read-only Gson model of a follow-order settings reply. Every value, including the amounts,
 * sliding point, stop loss and stop winning limits, arrives as a string and is exposed only
 * through getters, so callers parse any number themselves.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

public class SetFollowOrderBean {

    @SerializedName("orders_require")
    private String mOrdersRequire;//起单金额
    /**
     * The reply carries two identifiers, id and load_orders_id. getId and getLoadOrdersId return
     * them separately, and neither is derived from the other.
     */
    @SerializedName("id")
    private String mId;//id
    @SerializedName("load_orders_id")
    private String mLoadOrdersId;//合约跟单ID


    @SerializedName("sliding_point")
    private String mSlidingPoint;//滑点

    @SerializedName("stop_loss")
    private String mStopLoss;//止损

    @SerializedName("stop_winning")
    private String mStopWinning;//止盈
    @SerializedName("orders_max_require")
    private String mOrderMaxRequire;//合约最大跟单金额
    @SerializedName("orders_min_require")
    private String mOrdersMinRequire;//合约单笔跟单最小金额

    public String getOrdersRequire() {
        return mOrdersRequire;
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

    public String getOrderMaxRequire() {
        return mOrderMaxRequire;
    }

    public String getOrdersMinRequire() {
        return mOrdersMinRequire;
    }

    public String getId() {
        return mId;
    }

    public String getLoadOrdersId() {
        return mLoadOrdersId;
    }

}
