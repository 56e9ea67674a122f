/*
 * Wraps a RecommendCategorySort so it can be parceled, and keeps a per-instance sort state for
 * ChangeCoinSortTypeView. The state starts at NORMAL, changeState sets it and resetSortType puts
 * it back to NORMAL. Only the wrapped object goes into a parcel, so a restored copy always starts
 * at NORMAL.
 */
package com.garvoria.hold.data.wrap.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvoria.hold.data.source.model.RecommendCategorySort;
import com.garvoria.hold.ui.widget.ChangeCoinSortTypeView;

public class RecommendCategorySortWrap extends BaseWrap<RecommendCategorySort> implements Parcelable {
    public static final Creator<RecommendCategorySortWrap> CREATOR = new Creator<RecommendCategorySortWrap>() {
        @Override
        public RecommendCategorySortWrap createFromParcel(Parcel source) {
            return new RecommendCategorySortWrap(source);
        }

        @Override
        public RecommendCategorySortWrap[] newArray(int size) {
            return new RecommendCategorySortWrap[size];
        }
    };
    private ChangeCoinSortTypeView.SortType mSortState;

    protected RecommendCategorySortWrap(Parcel in) {
        // Reads back the single value that writeToParcel writes; the sort state is not stored,
        // hence the reset to NORMAL below.
        super(in.readParcelable(RecommendCategorySortWrap.class.getClassLoader()));
        mSortState = ChangeCoinSortTypeView.SortType.NORMAL;
    }

    public RecommendCategorySortWrap(RecommendCategorySort original) {
        super(original);
        mSortState = ChangeCoinSortTypeView.SortType.NORMAL;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getOriginalObject(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSortName() {
        return getOriginalObject().getName();
    }

    public String getSortId() {
        // The id comes from the original's desc field, not from a separate id field.
        return getOriginalObject().getDesc();
    }

    public void changeState(ChangeCoinSortTypeView.SortType state) {
        mSortState = state;
    }

    public ChangeCoinSortTypeView.SortType getSortState() {
        return mSortState;
    }

    public void resetSortType() {
        mSortState = ChangeCoinSortTypeView.SortType.NORMAL;
    }
}
