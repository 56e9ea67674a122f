package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文章的相关文章（接口字段 article_list）；客户端不读取其中的字段，只随 ArticleInfo 一起传递
 */
public class RelatedArticleSimpleDetail implements Parcelable {

    protected RelatedArticleSimpleDetail(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<RelatedArticleSimpleDetail> CREATOR = new Creator<RelatedArticleSimpleDetail>() {
        @Override
        public RelatedArticleSimpleDetail createFromParcel(Parcel in) {
            return new RelatedArticleSimpleDetail(in);
        }

        @Override
        public RelatedArticleSimpleDetail[] newArray(int size) {
            return new RelatedArticleSimpleDetail[size];
        }
    };
}
