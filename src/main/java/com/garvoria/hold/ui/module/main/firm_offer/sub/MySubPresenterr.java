/*
 * Supplies pages of subscriptions to the shared refresh and load-more presenter. Refresh and
 * load-more issue the same getFirmOfferSub request and differ only in the cursor that the base
 * class passes in.
 */
package com.garvoria.hold.ui.module.main.firm_offer.sub;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RefreshAndLoadMorePresenter;
import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.source.model.UserPositionBean;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

import rx.Observable;

public class MySubPresenterr extends RefreshAndLoadMorePresenter<RefreshAndLoadMoreView<UserPositionBean>, UserPositionBean> {
    private Context mContext;

    public MySubPresenterr(Context context) {
        this.mContext = context;
    }

    @Override
    protected Observable<BaseResp<BaseListResp<UserPositionBean>>> doLoadMore(String lastId) {
        return WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).getFirmOfferSub(lastId);
    }

    @Override
    protected Observable<BaseResp<BaseListResp<UserPositionBean>>> doRefresh(String lastId) {
        // This matches doLoadMore, and RefreshAndLoadMorePresenter decides which lastId a refresh
        // receives.
        return WrapDataRepositoryFactory.getFirmOfferDataSource(mContext).getFirmOfferSub(lastId);
    }
}
