/*
 * Supplies the pages of trading pairs for one coin to a refresh-and-load-more list. The context
 * and coin id are fixed when the presenter is built. Refresh and load-more make the same
 * data-source call and differ only in the cursor id they pass.
 */
package com.garvoria.hold.ui.module.token_detail.pair;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.QuotationWrap;

import rx.Observable;

public class TokenDetailPairListPresenter extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<QuotationWrap>, QuotationWrap> {

    private Context mContext;
    private int mCoinId;

    public TokenDetailPairListPresenter(Context context, int coinId) {
        this.mContext = context;
        this.mCoinId = coinId;
    }

    @Override
    public Observable<BaseResp<BaseListResp<QuotationWrap>>> doRefresh(String minId) {
        return WrapDataRepositoryFactory
                .getCoinDataSource(mContext)
                .getPairListFromCoin(mCoinId, minId);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<QuotationWrap>>> doLoadMore(String maxId) {
        return WrapDataRepositoryFactory
                .getCoinDataSource(mContext)
                .getPairListFromCoin(mCoinId, maxId);
    }
}
