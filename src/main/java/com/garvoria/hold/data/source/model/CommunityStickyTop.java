package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

/**
 * 社区置顶消息：标题和跳转链接
 */
public class CommunityStickyTop {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("url")
    private String mUrl;

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

}
