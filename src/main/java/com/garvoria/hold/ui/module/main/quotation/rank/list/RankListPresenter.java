/*
 * Fetches pages of ranked quotations for one category from the coin data source, with the cache
 * always bypassed. Refresh and load-more send the same request and differ only in the paginate
 * token. setSort only stores the column and direction for later requests, so the caller must
 * trigger refresh itself.
 */
package com.garvoria.hold.ui.module.main.quotation.rank.list;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.QuotationWrap;

import rx.Observable;

public class RankListPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<QuotationWrap>, QuotationWrap> {

    private Context mContext;
    private String mSort;
    /**
     * Null until the first setSort, and an empty string after the fragment resets sorting to
     * normal.
     */
    private String mColumn;
    private String mSortType;

    public RankListPresenter(Context context, String sort) {
        mContext = context;
        mSort = sort;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<QuotationWrap>>> doRefresh(String paginate) {
        // Sends the category key, the current column and direction, and the paginate token.
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchCoinsFromRecommendListCategory(ApiCacheManager.NeedUseCache.NO_USE_CACHE, mSort,
                mColumn, mSortType, paginate);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<QuotationWrap>>> doLoadMore(String paginate) {
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchCoinsFromRecommendListCategory(ApiCacheManager.NeedUseCache.NO_USE_CACHE, mSort,
                mColumn, mSortType, paginate);
    }

    /**
     * Changes nothing already loaded: the values take effect on the next refresh or load-more.
     */
    public void setSort(String colum, String sortType) {
        mColumn = colum;
        mSortType = sortType;
    }
}
