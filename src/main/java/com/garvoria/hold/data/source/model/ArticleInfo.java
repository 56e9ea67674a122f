/*
 * Groups an article's detail with its tag strings, coin entries and related-article entries, as
 * Gson maps them from "article_detail", "tag_list", "coin_list" and "article_list". writeToParcel
 * writes the detail as a nested Parcelable and then the three lists. The Parcel constructor
 * rebuilds them in that order: the detail through readParcelable and each list element through its
 * type's CREATOR.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleInfo implements Parcelable {

    @SerializedName("article_detail")
    private ArticleDetail mArticleDetail;
    @SerializedName("tag_list")
    private List<String> mTagList;
    @SerializedName("coin_list")
    private List<ArticleCoin> mCoinList;
    @SerializedName("article_list")
    private List<RelatedArticleSimpleDetail> mArticleList;

    public ArticleInfo() {
    }

    protected ArticleInfo(Parcel in) {
        // writeParcelable records the class name before the object, so readParcelable needs a
        // loader that can resolve ArticleDetail, which lives in the same package; a null detail is
        // written as null and read back as null.
        this.mArticleDetail = in.readParcelable(ArticleInfo.class.getClassLoader());
        // createStringArrayList and createTypedArrayList return null when the writer wrote a null
        // list, so each list may be null after unparcelling.
        this.mTagList = in.createStringArrayList();
        this.mCoinList = in.createTypedArrayList(ArticleCoin.CREATOR);
        // Coins are read before related articles, matching writeTypedList; swapping them would
        // hand one CREATOR the other type's data.
        this.mArticleList = in.createTypedArrayList(RelatedArticleSimpleDetail.CREATOR);
    }

    public static final Creator<ArticleInfo> CREATOR = new Creator<ArticleInfo>() {
        @Override
        public ArticleInfo createFromParcel(Parcel source) {
            return new ArticleInfo(source);
        }

        @Override
        public ArticleInfo[] newArray(int size) {
            return new ArticleInfo[size];
        }
    };

    public ArticleDetail getArticleDetail() {
        return mArticleDetail;
    }

    public void setArticleDetail(ArticleDetail articleDetail) {
        this.mArticleDetail = articleDetail;
    }

    public List<String> getTagList() {
        return mTagList;
    }

    public void setTagList(List<String> tagList) {
        this.mTagList = tagList;
    }

    public List<RelatedArticleSimpleDetail> getArticleList() {
        return mArticleList;
    }

    public void setArticleList(List<RelatedArticleSimpleDetail> articleList) {
        this.mArticleList = articleList;
    }

    public List<ArticleCoin> getCoinList() {
        return mCoinList;
    }

    public void setCoinList(List<ArticleCoin> coinList) {
        this.mCoinList = coinList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on so the nested ArticleDetail is written with the same flags as this
        // object.
        dest.writeParcelable(this.mArticleDetail, flags);
        dest.writeStringList(this.mTagList);
        dest.writeTypedList(this.mCoinList);
        dest.writeTypedList(this.mArticleList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
