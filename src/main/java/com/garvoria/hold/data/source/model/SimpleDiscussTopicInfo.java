/*
 * Models a discussion topic reference with id, title and order strings and an int coin id, filled
 * by Gson and passed between components as a Parcelable. The Parcel constructor and writeToParcel
 * share the order id, title, order, coin id, and CREATOR rebuilds instances from that layout.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SimpleDiscussTopicInfo implements Parcelable {
    // {
    // "id": "",
    // "title": "",
    // "order": "",
    // "coin_id": ""
    // }
    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("order")
    private String mOrder;
    /**
     * The only int field, so a missing coin_id key leaves it 0, while missing string keys leave
     * null.
     */
    @SerializedName("coin_id")
    private int mCoinId;

    public SimpleDiscussTopicInfo() {
    }

    /**
     * Three strings are read before the int. Moving the int on only one side would misalign every
     * later read.
     */
    protected SimpleDiscussTopicInfo(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mOrder = in.readString();
        mCoinId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mOrder);
        dest.writeInt(mCoinId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SimpleDiscussTopicInfo> CREATOR = new Creator<SimpleDiscussTopicInfo>() {
        @Override
        public SimpleDiscussTopicInfo createFromParcel(Parcel in) {
            return new SimpleDiscussTopicInfo(in);
        }

        @Override
        public SimpleDiscussTopicInfo[] newArray(int size) {
            return new SimpleDiscussTopicInfo[size];
        }
    };

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getOrder() {
        return mOrder;
    }

    public void setOrder(String mOrder) {
        this.mOrder = mOrder;
    }

    public int getCoinId() {
        return mCoinId;
    }

    public void setCoinId(int coinId) {
        mCoinId = coinId;
    }

    /**
     * Joins id, title and order into a single debug string.
     */
    @Override
    public String toString() {
        return "SimpleDiscussTopicInfo{" +
                "mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mOrder='" + mOrder + '\'' +
                '}';
    }
}
