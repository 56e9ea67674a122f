/*
 * Supplies the choose-history list from the coin data source, asking it to use the cache. Only the
 * initial load fetches anything, and its page key is ignored.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin.choose_history;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.ChooseCoinWrap;

import rx.Observable;

public class ChooseHistoryPresenter  extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<ChooseCoinWrap>, ChooseCoinWrap> {
    /**
     * Kept only to look up the coin data source on each load.
     */
    private Context mContext;

    public ChooseHistoryPresenter(Context context) {
        mContext = context;
    }
    
    @Override
    protected Observable<BaseResp<BaseListResp<ChooseCoinWrap>>> doInitialize(String pageKey) {
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchSelectCoinHistory(ApiCacheManager.NeedUseCache.USE_CACHE);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<ChooseCoinWrap>>> doRefresh(String currentPageKey) {
        return null;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<ChooseCoinWrap>>> doLoadMore(String currentPageKey) {
        return null;
    }
}
