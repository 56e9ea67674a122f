/*
 * Loads exchange data for the platform screen and passes it to the attached PlatformView. Each
 * fetch takes an observable from the coin data source and runs work on IO with results on the main
 * thread through RxSchedulers. Outcomes reach the view through its callbacks, but only while a
 * view is still attached. The overload that takes a name returns the raw observable instead of
 * subscribing to it.
 */
package com.garvoria.hold.ui.module.main.quotation.platform;

import android.content.Context;

import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.PlatformListWrap;
import com.garvoria.hold.data.wrap.model.QuotationExchangeWrap;
import com.garvoria.mvp.BaseMvpPresenter;

import rx.Observable;

public class PlatformPresenter extends BaseMvpPresenter<PlatformView> {
    /**
     * Used both to get the data source and to build each ApiSubscriber.
     */
    private Context mContext;

    public PlatformPresenter(Context context) {
        mContext = context;
    }

    protected void getPlatformList() {
        WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchPlatformList()
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<PlatformListWrap>(mContext) {
                    @Override
                    protected void onSuccess(PlatformListWrap platformListWrap) {
                        // The request can finish after the view has detached, and this check keeps
                        // callbacks from reaching a view that is gone.
                        if (isViewAttached()) {
                            getMvpView().fetchPlatformListSuccess(platformListWrap);
                        }
                    }

                    @Override
                    protected void onFailure() {
                        // The base failure handling runs first, and only then is the view told.
                        super.onFailure();
                        if (isViewAttached()) {
                            getMvpView().fetchPlatformListFailure();
                        }
                    }
                });
    }

    protected void getAllPlatform() {
        WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangeRankList("")
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<BaseListResp<QuotationExchangeWrap>>(mContext) {
                    @Override
                    protected void onSuccess(BaseListResp<QuotationExchangeWrap> response) {
                        if (isViewAttached()) {
                            getMvpView().fetchAllPlatformSuccess(response.getList());
                        }
                    }

                    @Override
                    protected void onFailure() {
                        super.onFailure();
                        if (isViewAttached()) {
                            // A failure is reported through the success callback with null, so the
                            // view must treat a null list as a failed load.
                            getMvpView().fetchAllPlatformSuccess(null);
                        }
                    }
                });
    }

    /**
     * No schedulers are applied and nothing subscribes here, so the caller picks the threads and
     * subscribes.
     */
    protected Observable<BaseResp<BaseListResp<QuotationExchangeWrap>>> getAllPlatform(String name) {
        return WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangeRankList("");
    }
}
