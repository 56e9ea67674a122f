/*
 * Saves one search item to the user's coin search history through the user data source and reports
 * start, success and failure to SaveUserSearchCoinHistoryView. The request runs on an IO thread
 * and is added to mCompositeSubscription.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;

import com.garvoria.hold.common.mvp.view.SaveUserSearchCoinHistoryView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;

import rx.functions.Action0;

public class SaveUserSearchCoinHistoryPresenter extends RxMvpPresenter<SaveUserSearchCoinHistoryView> {

    private Context mContext;

    public SaveUserSearchCoinHistoryPresenter(Context context) {
        mContext = context;
    }

    public void saveSearchHistory(CoinPairNewUserGuideSearchItemWrap wrap) {
        // The save asks for ApiCacheManager.NeedUseCache.USE_CACHE. What that flag changes is
        // decided inside the user data source.
        mCompositeSubscription.add(
                WrapDataRepositoryFactory
                        .getUserDataSource(mContext)
                        .saveSearchHistory(ApiCacheManager.NeedUseCache.USE_CACHE, wrap)
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                getMvpView().saveSearchHistoryStart();
                            }
                        })
                        .subscribe(new ApiSubscriber<Void>(mContext) {
                            @Override
                            protected void onSuccess(Void aVoid) {
                                getMvpView().saveSearchHistorySuccess();
                            }

                            @Override
                            protected void onFailure() {
                                // Unlike the other presenters in this package, this one calls
                                // super.onFailure() before notifying the view, so ApiSubscriber's
                                // own failure handling still runs.
                                super.onFailure();
                                getMvpView().saveSearchHistoryFailure();
                            }
                        })
        );
    }
}
