/*
 * Loads the data for the assets screen. refresh requests the user's assets and the coin list
 * together, without cache, and combines the two replies. It then reports a single success or
 * failure to the attached UserAssetsView. Each subscription is added to the presenter's composite
 * subscription so it is held together with the presenter's other work.
 */
package com.garvoria.hold.ui.module.main.quotation.assets;

import android.content.Context;
import android.util.Pair;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinAndAssetsWrap;
import com.garvoria.hold.data.wrap.model.UserAssetsWrap;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func2;

public class UserAssetsPresenter extends RxMvpPresenter<UserAssetsView> {
    private Context mContext;

    public UserAssetsPresenter(Context context) {
        mContext = context;
    }

    public void refresh() {
        // zip waits until both requests have emitted and then pairs their first results. If either
        // request errors, the pair is never built and onFailure runs.
        Subscription subscription = Observable
                .zip(
                        WrapDataRepositoryFactory
                                .getUserDataSource(mContext)
                                .fetchUserAssets(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                                .compose(RxSchedulers.applyIOToMain())
                        ,
                        WrapDataRepositoryFactory
                                .getCoinDataSource(mContext)
                                .fetchCoinInfoList(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                                .compose(RxSchedulers.applyIOToMain())
                        , new Func2<BaseResp<UserAssetsWrap>, BaseResp<BaseListResp<CoinAndAssetsWrap>>, Pair<BaseResp<UserAssetsWrap>,BaseResp<BaseListResp<CoinAndAssetsWrap>>>>() {
                            @Override
                            public Pair<BaseResp<UserAssetsWrap>, BaseResp<BaseListResp<CoinAndAssetsWrap>>> call(BaseResp<UserAssetsWrap> userAssetsWrapBaseResp, BaseResp<BaseListResp<CoinAndAssetsWrap>> baseListRespBaseResp) {
                                return new Pair<>(userAssetsWrapBaseResp, baseListRespBaseResp);
                            }
                        }
                )
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().refreshStart();
                    }
                })
                .subscribe(new CommonSubscriber<Pair<BaseResp<UserAssetsWrap>, BaseResp<BaseListResp<CoinAndAssetsWrap>>>>() {
                    @Override
                    protected void onSuccess(Pair<BaseResp<UserAssetsWrap>, BaseResp<BaseListResp<CoinAndAssetsWrap>>> baseListRespBaseRespPair) {
                        // The pair is (assets, coin list), but the view takes (coin list, assets),
                        // so second comes first here.
                        getMvpView().refreshSuccess(baseListRespBaseRespPair.second.getData().getList(), baseListRespBaseRespPair.first.getData());
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        // The base handler runs before the view is told, which keeps
                        // CommonSubscriber's own failure handling in place.
                        super.onFailure(throwable);

                        getMvpView().refreshFailure();
                    }
                })
                ;

        mCompositeSubscription.add(subscription);
    }
}
