package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 排序项：name 为显示名称，desc 为传给服务端的排序字段
 */
public class RecommendCategorySort implements Parcelable {
    @SerializedName("name")
    private String mName;
    @SerializedName("desc")
    private String mDesc;

    public RecommendCategorySort(String name, String desc) {
        mName = name;
        mDesc = desc;
    }

    protected RecommendCategorySort(Parcel in) {
        mName = in.readString();
        mDesc = in.readString();
    }

    public String getName() {
        return mName;
    }

    public String getDesc() {
        return mDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mDesc);
    }

    public static final Creator<RecommendCategorySort> CREATOR = new Creator<RecommendCategorySort>() {
        @Override
        public RecommendCategorySort createFromParcel(Parcel in) {
            return new RecommendCategorySort(in);
        }

        @Override
        public RecommendCategorySort[] newArray(int size) {
            return new RecommendCategorySort[size];
        }
    };
}
