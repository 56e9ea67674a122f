/*
 * Supplies the refresh/load-more base with one coin's exchange list. Both refresh and load-more
 * send the same request: the coin id as a string, with the pagination JSON left out.
 */
package com.garvoria.hold.ui.module.token_detail.exchange;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.ExchangeListBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

import rx.Observable;

/**
 * <p/>
 * Description：交易所列表 presenter
 */

public class ExchangeListPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<ExchangeListBean>, ExchangeListBean> {

    private Context mContext;
    /**
     * Converted with String.valueOf for each request, so 42 is sent as "42".
     */
    private int mCoinId;

    public ExchangeListPresenter(Context context, int coinId) {
        mContext = context;
        this.mCoinId = coinId;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<ExchangeListBean>>> doRefresh(String paginationJson) {
        return WrapDataRepositoryFactory
                .getCoinDataSource(mContext)
                .getExchangeList(String.valueOf(mCoinId));
    }

    @Override
    protected Observable<BaseResp<BaseListResp<ExchangeListBean>>> doLoadMore(String paginationJson) {
        return WrapDataRepositoryFactory
                .getCoinDataSource(mContext)
                .getExchangeList(String.valueOf(mCoinId));
    }
}
