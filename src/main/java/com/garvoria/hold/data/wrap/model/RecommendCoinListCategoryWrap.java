/*
 * Wraps a tab category and its sort columns, turning each RecommendCategorySort into a
 * RecommendCategorySortWrap the first time getColumn runs. The column wraps are cached so their
 * sort states persist, and resetSortCategory puts every one back to NORMAL. Parceling writes the
 * original and then the cached column list, and the Parcel constructor reads them back in that
 * order.
 */
package com.garvoria.hold.data.wrap.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvoria.hold.common.util.CollectionUtil;
import com.garvoria.hold.data.source.model.RecommendCategorySort;
import com.garvoria.hold.data.source.model.RecommendCoinListCategory;

import java.util.ArrayList;
import java.util.List;

public class RecommendCoinListCategoryWrap extends BaseWrap<RecommendCoinListCategory> implements Parcelable {
    public static final Creator<RecommendCoinListCategoryWrap> CREATOR = new Creator<RecommendCoinListCategoryWrap>() {
        @Override
        public RecommendCoinListCategoryWrap createFromParcel(Parcel source) {
            return new RecommendCoinListCategoryWrap(source);
        }

        @Override
        public RecommendCoinListCategoryWrap[] newArray(int size) {
            return new RecommendCoinListCategoryWrap[size];
        }
    };

    /**
     * Null until getColumn or the Parcel constructor fills it.
     */
    private List<RecommendCategorySortWrap> categoriesSort;

    public RecommendCoinListCategoryWrap(RecommendCoinListCategory bean) {
        super(bean);
    }

    protected RecommendCoinListCategoryWrap(Parcel in) {
        super(in.readParcelable(RecommendCoinListCategoryWrap.class.getClassLoader()));
        // If the list was null when written, this restores null, and getColumn rebuilds it on
        // demand.
        categoriesSort = in.createTypedArrayList(RecommendCategorySortWrap.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getOriginalObject(), flags);
        dest.writeTypedList(categoriesSort);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTabName() {
        return getOriginalObject().getName();
    }

    public String getTabDesc() {
        return getOriginalObject().getSubName();
    }

    public String getCategoryId() {
        // The category id comes from the original's sort field.
        return getOriginalObject().getSort();
    }

    public void resetSortCategory() {
        // Goes through getColumn, so the wraps are built first if they do not exist yet.
        for (RecommendCategorySortWrap categorySort : getColumn()) {
            categorySort.resetSortType();
        }
    }

    public List<RecommendCategorySortWrap> getColumn() {
        // Rebuilds whenever CollectionUtil reports the cache empty; if the original has no
        // columns, every call builds a fresh empty list.
        if (CollectionUtil.isEmpty(categoriesSort)) {
            categoriesSort = new ArrayList<>();
            List<RecommendCategorySort> categoriesSort = getOriginalObject().getColumns();
            for (RecommendCategorySort cateGory : categoriesSort) {
                this.categoriesSort.add(new RecommendCategorySortWrap(cateGory));
            }
        }
        return categoriesSort;
    }
}
