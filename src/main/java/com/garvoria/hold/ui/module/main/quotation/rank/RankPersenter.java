/*
 * Loads the rank categories from the coin data source on the IO scheduler and delivers the result
 * to the attached RankView on the main thread. On success the view receives the response's list.
 * On failure the base subscriber's handling runs first, and then the view is told. Both callbacks
 * check that the view is still attached, because the response can arrive after detachView.
 */
package com.garvoria.hold.ui.module.main.quotation.rank;

import android.content.Context;

import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.source.model.RecommendCoinListCategory;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.mvp.BaseMvpPresenter;

public class RankPersenter extends BaseMvpPresenter<RankView> {
    private Context mContext;

    public RankPersenter(Context context) {
        mContext = context;
    }

    protected void getRankListType() {
        WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchRankListType()
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<RecommendCoinListCategory>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<RecommendCoinListCategory> response) {
                        // If the fragment has already detached, the result is dropped instead of
                        // calling into a destroyed view.
                        if (isViewAttached()) {
                            getMvpView().fetchRankListSuccess(response.getList());
                        }
                    }

                    @Override
                    protected void onFailure() {
                        // The base failure handling runs before the view is asked to show its
                        // reload state.
                        super.onFailure();
                        if (isViewAttached()) {
                            getMvpView().fetchRankListFailure();
                        }
                    }
                });
    }
}
