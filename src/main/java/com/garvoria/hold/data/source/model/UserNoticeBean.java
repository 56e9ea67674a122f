/*
 * Holds the is_notice value from JSON as text, and Gson leaves it null when the key is absent.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户是否选择接收风险提示
 */
public class UserNoticeBean {

    @SerializedName("is_notice")
    private String mIsNotice;

    public String getIsNotice() {
        return mIsNotice;
    }
}
