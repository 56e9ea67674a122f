/*
 * Describes one sorting choice for a coin list (a name, a sub-name, a sort string and a list of
 * RecommendCategorySort columns) as Gson reads it from JSON. The columns list goes into the Parcel
 * with writeTypedList and comes back through RecommendCategorySort.CREATOR, and the three strings
 * precede it in both directions.
 */
package com.garvoria.hold.data.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description：行情排序方式
 */
public class RecommendCoinListCategory implements Parcelable {

    @SerializedName("name")
    private String mName;
    @SerializedName("sub_name")
    private String mSubName;
    @SerializedName("sort")
    private String mSort;
    @SerializedName("columns")
    private List<RecommendCategorySort> mColumns;

    public RecommendCoinListCategory() {
    }

    protected RecommendCoinListCategory(Parcel in) {
        mName = in.readString();
        mSubName = in.readString();
        mSort = in.readString();
        // A null columns list written by writeTypedList comes back here as null, not as an empty
        // list, so callers of getColumns should handle both cases.
        mColumns = in.createTypedArrayList(RecommendCategorySort.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mSubName);
        dest.writeString(mSort);
        dest.writeTypedList(mColumns);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecommendCoinListCategory> CREATOR = new Creator<RecommendCoinListCategory>() {
        @Override
        public RecommendCoinListCategory createFromParcel(Parcel in) {
            return new RecommendCoinListCategory(in);
        }

        @Override
        public RecommendCoinListCategory[] newArray(int size) {
            return new RecommendCoinListCategory[size];
        }
    };

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getSubName() {
        return mSubName;
    }

    public void setSubName(String subName) {
        mSubName = subName;
    }

    public String getSort() {
        return mSort;
    }

    public void setSort(String sort) {
        mSort = sort;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object and in
     * any later parcel.
     */
    public List<RecommendCategorySort> getColumns() {
        return mColumns;
    }

    public void setColumns(List<RecommendCategorySort> columns) {
        mColumns = columns;
    }

    @Override
    public String toString() {
        return "RecommendCoinListCategory{" +
                "mName='" + mName + '\'' +
                ", mSubName='" + mSubName + '\'' +
                ", mSort='" + mSort + '\'' +
                '}';
    }
}
