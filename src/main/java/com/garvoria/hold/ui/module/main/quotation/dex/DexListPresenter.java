/*
 * Loads dex list pages for one category sort key, sending the current sort column and sort type
 * with each request. Refresh and load-more issue the same request and differ only in the page the
 * base presenter passes in.
 */
package com.garvoria.hold.ui.module.main.quotation.dex;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.DexListBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

import rx.Observable;

public class DexListPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<DexListBean>, DexListBean> {
    private Context mContext;
    /**
     * The sort key is fixed per instance, while column and type stay null until setSort is first
     * called.
     */
    private String  mSort;
    private String mColumn;
    private String mSortType;

    public DexListPresenter(Context context, String sort) {
        mContext = context;
        mSort = sort;
    }

    @Override protected Observable<BaseResp<BaseListResp<DexListBean>>> doLoadMore(final String page) {
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).getDexAll(mSort, page, mColumn, mSortType);
    }

    @Override protected Observable<BaseResp<BaseListResp<DexListBean>>> doRefresh(final String page) {
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).getDexAll(mSort, page, mColumn, mSortType);
    }

    /**
     * Stores the column and type for the next request only. The caller must then refresh to
     * reload, as DexListFragment does.
     */
    public void setSort(String column, String sortType) {
        mColumn = column;
        mSortType = sortType;
    }
}
