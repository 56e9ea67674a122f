package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 评论所属的话题（简要信息）
 */
public class SimpleTopicInfo implements Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("orders")
    private String mOrders;

    protected SimpleTopicInfo(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mOrders = in.readString();
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getOrders() {
        return mOrders;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mOrders);
    }

    public static final Creator<SimpleTopicInfo> CREATOR = new Creator<SimpleTopicInfo>() {
        @Override
        public SimpleTopicInfo createFromParcel(Parcel in) {
            return new SimpleTopicInfo(in);
        }

        @Override
        public SimpleTopicInfo[] newArray(int size) {
            return new SimpleTopicInfo[size];
        }
    };
}
