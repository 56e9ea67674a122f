/*
 * Describes one index tab: a title, an index type, a page id, a list of IndexContentFilterTab
 * sub-tabs, header strings and a parameter map, all mapped from JSON by Gson. As a Parcelable it
 * writes the three strings, then the sub-tab list through writeTypedList, then the header list and
 * the parameter map. The Parcel constructor reads them back in that order and rebuilds each
 * sub-tab through IndexContentFilterTab.CREATOR. This nesting makes the sub-tab's read and write
 * order part of this class's parcel format, so changing IndexContentFilterTab's write order
 * changes what this class reads.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class IndexTab implements Parcelable {

    @SerializedName("params")
    private Map<String, String> mParams;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("index_type")
    private String mIndexType;
    @SerializedName("page_id")
    private String mPageId;
    @SerializedName("sub_table")
    private List<IndexContentFilterTab> mSubTable;
    @SerializedName("headers")
    private List<String> mHeaders;

    public IndexTab() {
    }

    /**
     * Read order is title, index type, page id, sub tables, headers, params. It must match writeToParcel
     * exactly.
     */
    protected IndexTab(Parcel in) {
        mTitle = in.readString();
        mIndexType = in.readString();
        mPageId = in.readString();
        // createTypedArrayList calls the element CREATOR once per entry. A null list written by
        // writeTypedList reads back as null, not as an empty list.
        mSubTable = in.createTypedArrayList(IndexContentFilterTab.CREATOR);
        mHeaders = in.createStringArrayList();
        // The map comes back as a HashMap whatever Map type was written, and a null map comes back
        // as null.
        mParams = in.readHashMap(String.class.getClassLoader());
    }

    public static final Creator<IndexTab> CREATOR = new Creator<IndexTab>() {
        @Override
        public IndexTab createFromParcel(Parcel in) {
            return new IndexTab(in);
        }

        @Override
        public IndexTab[] newArray(int size) {
            return new IndexTab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTitle);
        parcel.writeString(mIndexType);
        parcel.writeString(mPageId);
        // writeTypedList writes each sub-tab through its own writeToParcel without a class name,
        // so the reader must name IndexContentFilterTab.CREATOR explicitly.
        parcel.writeTypedList(mSubTable);
        parcel.writeStringList(mHeaders);
        parcel.writeMap(mParams);
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public void setParams(Map<String, String> mParams) {
        this.mParams = mParams;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getIndexType() {
        return mIndexType;
    }

    public void setIndexType(String mIndexType) {
        this.mIndexType = mIndexType;
    }

    public String getPageId() {
        return mPageId;
    }

    public void setPageId(String mPageId) {
        this.mPageId = mPageId;
    }

    public List<IndexContentFilterTab> getSubTable() {
        return mSubTable;
    }

    public void setSubTable(List<IndexContentFilterTab> mSubTable) {
        this.mSubTable = mSubTable;
    }

    public List<String> getHeaders() {
        return mHeaders;
    }

    public void setHeaders(List<String> mHeaders) {
        this.mHeaders = mHeaders;
    }

    @Override
    public String toString() {
        return "IndexTab{" +
                "mParams=" + mParams +
                ", mTitle='" + mTitle + '\'' +
                ", mIndexType='" + mIndexType + '\'' +
                ", mPageId='" + mPageId + '\'' +
                ", mSubTable=" + mSubTable +
                ", mHeaders=" + mHeaders +
                '}';
    }
}
