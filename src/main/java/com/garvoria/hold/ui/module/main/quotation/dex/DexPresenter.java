/*
 * Fetches the dex category list on an IO thread and delivers the result to the attached DexView on
 * the main thread. A success hands over the list for building tabs, and a failure asks the view to
 * show its failure state.
 */
package com.garvoria.hold.ui.module.main.quotation.dex;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.data.source.model.RecommendCoinListCategory;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

public class DexPresenter extends RxMvpPresenter<DexView> {
    private Context mContext;

    public DexPresenter(Context context) {
        mContext = context;
    }

    public void getDexType() {
        WrapDataRepositoryFactory.getCoinDataSource(mContext).getDexType()
            .compose(RxSchedulers.applyIOToMain())
            .subscribe(new ApiSubscriber<BaseListResp<RecommendCoinListCategory>>(mContext) {
                @Override protected void onSuccess(final BaseListResp<RecommendCoinListCategory> recommendCoinListCategoryBaseListResp) {
                    // The view can be detached while the request is in flight, as
                    // DexFragment.onDestroy does. Results are dropped in that case.
                    if (isViewAttached()) {
                        getMvpView().setDexType(recommendCoinListCategoryBaseListResp.getList());
                    }
                }

                @Override protected void onFailure() {
                    // Base failure handling runs first, then the view shows its retry text.
                    super.onFailure();
                    if (isViewAttached()) {
                        getMvpView().loadEmtry();
                    }
                }
            });
    }
}
