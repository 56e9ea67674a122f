/*
 * Represents one tab of an exchange detail, with a name, url and sort value, parsed from JSON and
 * passable in a Parcel. Every field also has a setter, so instances can be built or changed by
 * hand.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 交易所详情tab
 */
public class ExchangeDetailTab implements Parcelable {
    /**
     * tab_id and id are separate ints, and each defaults to 0 when its key is missing.
     */
    @SerializedName("tab_id")
    private int mTabId;
    @SerializedName("name")
    private String mName;
    @SerializedName("id")
    private int mId;
    @SerializedName("url")
    private String mUrl;
    /**
     * The sort value is stored as sent by the server; nothing in this class orders tabs by it.
     */
    @SerializedName("sort")
    private int mSort;

    /**
     * The read order mirrors writeToParcel: tabId, name, id, url, sort. Swapping two lines would
     * read an int where a string was written and shift every later field.
     */
    protected ExchangeDetailTab(Parcel in) {
        mTabId = in.readInt();
        mName = in.readString();
        mId = in.readInt();
        mUrl = in.readString();
        mSort = in.readInt();
    }

    public static final Creator<ExchangeDetailTab> CREATOR = new Creator<ExchangeDetailTab>() {
        @Override
        public ExchangeDetailTab createFromParcel(Parcel in) {
            return new ExchangeDetailTab(in);
        }

        @Override
        public ExchangeDetailTab[] newArray(int size) {
            return new ExchangeDetailTab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mTabId);
        parcel.writeString(mName);
        parcel.writeInt(mId);
        parcel.writeString(mUrl);
        parcel.writeInt(mSort);
    }

    public int getTabId() {
        return mTabId;
    }

    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getSort() {
        return mSort;
    }

    public void setSort(int sort) {
        mSort = sort;
    }
}
