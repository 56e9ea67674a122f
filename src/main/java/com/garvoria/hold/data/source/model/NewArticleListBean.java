/*
 * Top level of a news list response: date groups of articles, share info, and the page_refer
 * value, which Gson stores in mLastId and getLastId returns.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 资讯列表
 */
public class NewArticleListBean {

    @SerializedName("list")
    private List<NewArticleDateListBean> mList;
    @SerializedName("share_info")
    private TopicTagShare mShareInfo;
    @SerializedName("page_refer")
    private String mLastId;

    public List<NewArticleDateListBean> getList() {
        return mList;
    }

    public TopicTagShare getShareInfo() {
        return mShareInfo;
    }

    public String getLastId() {
        return mLastId;
    }
}
