/*
 * Bundles a WeiboArticleDetail with its tag strings and a list of ArticleCoin, the payload that
 * fetchWeiboArticleDetail returns, and makes the whole tree Parcelable. writeToParcel nests the
 * detail as a Parcelable, then writes the tags and then the coins, and the Parcel constructor
 * reads them back in that order.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeiboArticleInfo implements Parcelable {

    @SerializedName("weibo_detail")
    private WeiboArticleDetail mWeiboDetail;

    @SerializedName("tag_list")
    private List<String> mTagList;

    @SerializedName("coin_list")
    private List<ArticleCoin> mCoinList;

    protected WeiboArticleInfo(Parcel in) {
        // writeParcelable stored the class name ahead of the object's fields, so readParcelable
        // needs a class loader that can find WeiboArticleDetail. A null detail comes back as null.
        mWeiboDetail = in.readParcelable(WeiboArticleDetail.class.getClassLoader());
        mTagList = in.createStringArrayList();
        // Rebuilds each ArticleCoin with its CREATOR. This pairs with writeTypedList, which writes
        // the elements without their class names.
        mCoinList = in.createTypedArrayList(ArticleCoin.CREATOR);
    }

    public static final Creator<WeiboArticleInfo> CREATOR = new Creator<WeiboArticleInfo>() {
        @Override
        public WeiboArticleInfo createFromParcel(Parcel in) {
            return new WeiboArticleInfo(in);
        }

        @Override
        public WeiboArticleInfo[] newArray(int size) {
            return new WeiboArticleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mWeiboDetail, flags);
        dest.writeStringList(mTagList);
        dest.writeTypedList(mCoinList);
    }

    public WeiboArticleDetail getWeiboDetail() {
        return mWeiboDetail;
    }

    public void setWeiboDetail(WeiboArticleDetail weiboDetail) {
        this.mWeiboDetail = weiboDetail;
    }

    public List<String> getTagList() {
        return mTagList;
    }

    public void setTagList(List<String> tagList) {
        this.mTagList = tagList;
    }

    public List<ArticleCoin> getCoinList() {
        return mCoinList;
    }

    public void setCoinList(List<ArticleCoin> coinList) {
        this.mCoinList = coinList;
    }

    @Override
    public String toString() {
        return "WeiboArticleInfo{" +
                "mWeiboDetail=" + mWeiboDetail +
                ", mTagList=" + mTagList +
                ", mCoinList=" + mCoinList +
                '}';
    }
}
