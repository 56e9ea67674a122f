/*
 * Supplies pages of exchange rankings for PlatformTabAllFragment by requesting the exchange rank
 * list from the coin data source. The base presenter decides when to refresh or load more and
 * which page token to pass.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.tab;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.QuotationExchangeWrap;

import rx.Observable;

public class PlatformTabAllPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<QuotationExchangeWrap>, QuotationExchangeWrap> {

    /**
     * Kept only to look up the coin data source on each request.
     */
    private Context mContext;

    public PlatformTabAllPresenter(Context context) {
        mContext = context;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<QuotationExchangeWrap>>> doRefresh(String pageToken) {
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangeRankList(pageToken);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<QuotationExchangeWrap>>> doLoadMore(String pageToken) {
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangeRankList(pageToken);
    }
}
