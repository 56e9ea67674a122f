package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 每日消息中的一条
 */
public class HistoryMessageItem implements Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("url")
    private String mUrl;
    @SerializedName("data_type")
    private int mDataType;

    protected HistoryMessageItem(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mUrl = in.readString();
        mDataType = in.readInt();
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getDataType() {
        return mDataType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mUrl);
        dest.writeInt(mDataType);
    }

    public static final Creator<HistoryMessageItem> CREATOR = new Creator<HistoryMessageItem>() {
        @Override
        public HistoryMessageItem createFromParcel(Parcel in) {
            return new HistoryMessageItem(in);
        }

        @Override
        public HistoryMessageItem[] newArray(int size) {
            return new HistoryMessageItem[size];
        }
    };
}
