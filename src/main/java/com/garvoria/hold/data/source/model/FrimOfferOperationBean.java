/*
 * Holds one operation record read by Gson: its HTML content and its timestamp string, the latter
 * taken from the key data_time.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

public class FrimOfferOperationBean {

    // 操作内容 HTML
    @SerializedName("html")
    private String mHtml;
    // 创建时间
    @SerializedName("data_time")
    private String mDateTime;

    public String getHtml() {
        return mHtml;
    }

    public String getDateTime() {
        return mDateTime;
    }
}
