/*
 * Holds the follow-order summary plus the current and historical order lists as read by Gson. Each
 * annotated field takes its value from the JSON key named in @SerializedName. code has no
 * annotation, so under Gson's default naming it binds to a key named "code". Fields have only
 * getters, so their values come from deserialization; absent keys leave the strings and lists null
 * and code zero.
 */
package com.garvoria.hold.data.model;

import com.google.gson.annotations.SerializedName;
import com.garvoria.hold.data.source.model.MyFollowOrderBean;

import java.util.List;

/**
 * 当前跟单和历史跟单及其汇总数据
 */
public class FollowOrderBean {
    @SerializedName("profit_total")
    private String profitTotal;
    @SerializedName("profit_total_pct")
    private String profitTotalPct;
    @SerializedName("profit_status")
    private String profitStatus;
    @SerializedName("follow_access_total")
    private String followAccessTotal;
    @SerializedName("update_date")
    private String updateDate;

    @SerializedName("now_list")
    private List<MyFollowOrderBean> nowList;
    @SerializedName("his_list")
    private List<MyFollowOrderBean> hisList;

    private int code;

    public int getCode() {
        return code;
    }

    public String getProfitTotal() {
        return profitTotal;
    }

    public String getProfitTotalPct() {
        return profitTotalPct;
    }

    public String getProfitStatus() {
        return profitStatus;
    }

    public String getFollowAccessTotal() {
        return followAccessTotal;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public List<MyFollowOrderBean> getNowList() {
        return nowList;
    }

    public List<MyFollowOrderBean> getHisList() {
        return hisList;
    }
}
