/*
 * Holds the follow-check response read by Gson: two 0/1 int flags and a tips message, all
 * read-only. An absent flag key leaves 0, the same value as the no case.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

public class FollowCheckBean {

    // 是否跟买 0 未跟买 1 跟买
    @SerializedName("is_follow")
    private int isFollow;
    // 提示信息
    @SerializedName("tips_message")
    private String tipsMessage;
    // 是否绑定 API 0 无 1 有
    @SerializedName("is_bind_api")
    private int isBindApi;

    public int getIsFollow() {
        return isFollow;
    }

    public String getTipsMessage() {
        return tipsMessage;
    }

    public int getIsBindApi() {
        return isBindApi;
    }
}
