/*
 * Holds one news item in a list as parsed by Gson, with title, content, source name, thumbnails,
 * an H5 link and related coins. The two lists are taken as given from the JSON, so either may be
 * null when its key is absent, and callers must check before iterating.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 新的资讯
 */
public class NewArticleBean {

    @SerializedName("create_time")
    private String mCreateTime;
    @SerializedName("formate_source_name")
    private String mFormateSourceName;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("content")
    private String mContent;
    @SerializedName("thumb_list")
    private List<String> mThumbList;
    @SerializedName("h5_url")
    private String mH5Url;
    @SerializedName("coin_list")
    private List<ArticleCoin> mCoinList;
    @SerializedName("id")
    private String id;
    /**
     * Kept next to create_time as its own string; this class does not compare or convert either
     * value.
     */
    @SerializedName("sort_time")
    private String mSortTime;

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getFormateSourceName() {
        return mFormateSourceName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public List<String> getThumbList() {
        return mThumbList;
    }

    public String getH5Url() {
        return mH5Url;
    }

    public List<ArticleCoin> getCoinList() {
        return mCoinList;
    }

    public String getId() {
        return id;
    }

    public String getSortTime() {
        return mSortTime;
    }
}
