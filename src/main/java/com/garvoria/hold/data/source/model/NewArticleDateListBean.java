/*
 * Groups the news items Gson parses under one date string, the middle level between the article
 * list and each article.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 资讯 日期数据
 */
public class NewArticleDateListBean {

    @SerializedName("date")
    private String mDate;
    @SerializedName("list")
    private List<NewArticleBean> mList;

    public String getDate() {
        return mDate;
    }

    public List<NewArticleBean> getList() {
        return mList;
    }
}
