/*
 * Presenter for the full coin list. Refresh and load-more both ask the coin data source for the
 * list page named by the key, filtered by the current sort column and direction. Sort settings
 * stay until setSort changes them.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin.all;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.QuotationWrap;

import rx.Observable;

/**
 * description: 所有币的列表
 */

public class AllCoinPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<QuotationWrap>, QuotationWrap> {

    private Context mContext;

    /**
     * The column and direction stay null until setSort is called, and both are passed as they are
     * to the data source.
     */
    private String mColumn;

    private String mSortType;

    public AllCoinPresenter(Context context) {
        mContext = context;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<QuotationWrap>>> doRefresh(String key) {
        // Refresh and load-more send the same query shape, so paged loads keep the sort that was
        // active at refresh.
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).getAllCoinList(key, mColumn, mSortType);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<QuotationWrap>>> doLoadMore(String key) {
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).getAllCoinList(key, mColumn, mSortType);
    }

    /**
     * 设置排序数据
     */
    public void setSort(String column, String sortType) {
        // No request is made here; the caller has to refresh afterwards.
        mColumn = column;
        mSortType = sortType;
    }
}
