/*
 * Presenter for the main screen that starts several independent background loads: the splash ad,
 * the app config with the article HTML package, periodic ticker polling, the supported currencies,
 * the unread count, the share resources and the user info. The Rx subscriptions are added to
 * mCompositeSubscription, inherited from RxMvpPresenter. The splash ad and the config reach the
 * screen through getMvpView(). Polled tickers go out as bus events, and the remaining calls hand
 * off to managers or loaders. Only pollingUpdateTicker keeps state between calls: it caches its
 * polling interval in a field.
 */
package com.garvoria.hold.ui.module.main;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.cache.PollingTickerRequestParamsManager;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.NoActionSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.util.ArticleDetailHtmlUtil;
import com.garvoria.hold.common.util.AssetsUtils;
import com.garvoria.hold.common.util.JsonUtil;
import com.garvoria.hold.common.util.ResponseUtil;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.UserSettingsLoader;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.component.notify_manager.UnreadMessageManager;
import com.garvoria.hold.component.share.ShareFixedQrCodePageImageActivityManager;
import com.garvoria.hold.data.event.AutoUpdateOnlineTickerEvent;
import com.garvoria.hold.data.source.model.LayoutConfig;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinPropertiesWrap;
import com.garvoria.hold.data.wrap.model.LayoutConfigWrap;
import com.garvoria.hold.data.wrap.model.SplashAdInfoWrap;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class MainActivityPresenter extends RxMvpPresenter<MainView> {

    /**
     * Context for the data sources, the bundled assets, the user loaders and the managers.
     */
    private Context mContext;

    /**
     * Polling period in seconds. The sentinel -1 means the app config has not been read yet, so
     * later calls of pollingUpdateTicker reuse the first value instead of reading the config
     * again.
     */
    private int mPollingUpdateTickerInterval = -1;

    public MainActivityPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Fetches the splash ad without touching the view on failure. Both failure toasts are switched
     * off, so a failed fetch is silent and fetchSplashAdInfoSuccess is simply not called.
     */
    public void fetchSplashAdInfo() {
        mCompositeSubscription


                .add(WrapDataRepositoryFactory.getPublicDataSource(mContext)
                        .fetchSplashOperationResource()
                        .compose(RxSchedulers.applyIOToMain())
                        .subscribe(new ApiSubscriber<SplashAdInfoWrap>(mContext) {
                            @Override
                            protected void onSuccess(SplashAdInfoWrap adInfo) {
                                getMvpView().fetchSplashAdInfoSuccess(adInfo);
                            }

                            @Override
                            protected boolean isShowNetworkFailureToast() {
                                return false;
                            }

                            @Override
                            protected boolean isShowServiceFailureToast() {
                                return false;
                            }
                        }));
    }

    /**
     * Loads the app config and makes sure the local article HTML package matches the config's
     * static resource version. A failed or rejected fetch falls back to the bundled
     * profile_config.json. A failed download still passes the config on. In every shown branch the
     * next step receives a config response.
     */
    public void fetchAppConfigAndDownloadArticleFramework() {
        mCompositeSubscription
                .add(WrapDataRepositoryFactory.getUserDataSource(mContext)
                        .fetchAppConfig(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                        .flatMap(new Func1<BaseResp<LayoutConfigWrap>, Observable<BaseResp<LayoutConfigWrap>>>() {
                            @Override
                            public Observable<BaseResp<LayoutConfigWrap>> call(BaseResp<LayoutConfigWrap> layoutConfigWrapBaseResp) {
                                // Only code 1 counts as success. Any other code becomes an error,
                                // so the fallback below treats a rejected response the same way as
                                // a network failure.
                                if (layoutConfigWrapBaseResp.getCode() != 1) {
                                    return Observable.error(new IllegalStateException());
                                }
                                return Observable.just(layoutConfigWrapBaseResp);
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<LayoutConfigWrap>>>() {
                            @Override
                            public Observable<? extends BaseResp<LayoutConfigWrap>> call(Throwable throwable) {
                                // Fallback: parses the bundled asset into a LayoutConfig and wraps
                                // it in a new response, so the rest of the chain runs as if the
                                // server had answered.
                                String json = AssetsUtils.getString(mContext, "profile_config.json");
                                LayoutConfig layoutConfig = JsonUtil.fromJsonToObject(json, LayoutConfig.class);
                                BaseResp<LayoutConfigWrap> layoutConfigWrapBaseRes = ResponseUtil.createNewBodyResponse(new LayoutConfigWrap(layoutConfig));
                                return Observable.just(layoutConfigWrapBaseRes);
                            }
                        })
                        .flatMap(new Func1<BaseResp<LayoutConfigWrap>, Observable<BaseResp<LayoutConfigWrap>>>() {
                            @Override
                            public Observable<BaseResp<LayoutConfigWrap>> call(BaseResp<LayoutConfigWrap> layoutConfigWrapBaseResp) {
                                String version = layoutConfigWrapBaseResp.getData().getH5StaticResourceVersion();
                                String downloadUrl = layoutConfigWrapBaseResp.getData().getH5StaticResourceDownloadUrl();

                                // The download is skipped in two cases. The first is when the
                                // stored version equals the config's version and the HTML is
                                // present locally. The second is when there is no download URL,
                                // whatever the version. For example, a matching version with
                                // missing local files still downloads, but only if a URL is given.
                                if ((ArticleDetailHtmlUtil.checkVersionIdentical(mContext, version)
                                        && ArticleDetailHtmlUtil.checkLocalHasHtml(mContext))
                                        || TextUtils.isEmpty(downloadUrl)) {
                                    return Observable.just(layoutConfigWrapBaseResp);
                                } else {
                                    return ArticleDetailHtmlUtil.downloadNewVersionHtmlAndAutoUnZip(mContext, downloadUrl)
                                            .flatMap(new Func1<Void, Observable<BaseResp<LayoutConfigWrap>>>() {
                                                @Override
                                                public Observable<BaseResp<LayoutConfigWrap>> call(Void aVoid) {
                                                    return Observable.just(layoutConfigWrapBaseResp);
                                                }
                                            })
                                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseResp<LayoutConfigWrap>>>() {
                                                @Override
                                                public Observable<? extends BaseResp<LayoutConfigWrap>> call(Throwable throwable) {
                                                    return Observable.just(layoutConfigWrapBaseResp);
                                                }
                                            });
                                }
                            }
                        })
                        .compose(RxSchedulers.applyIOToMain())
                        .subscribe(new ApiSubscriber<LayoutConfigWrap>(mContext) {
                            @Override
                            protected void onSuccess(LayoutConfigWrap layoutConfig) {
                                getMvpView().fetchAppConfigSuccess(layoutConfig);
                            }

                            @Override
                            protected boolean isShowNetworkFailureToast() {
                                return false;
                            }

                            @Override
                            protected boolean isShowServiceFailureToast() {
                                return false;
                            }
                        }));
    }

    /**
     * Polls the tickers of the pairs the price views on screen registered in
     * PollingTickerRequestParamsManager, every app-config interval (5 s when unset), and posts one
     * AutoUpdateOnlineTickerEvent per pair. A failed poll is skipped; polling stops with detachView.
     */
    public void pollingUpdateTicker() {
        // First call only: a null config gives 5 seconds. Otherwise the value comes from the
        // config's app init section.
        if (mPollingUpdateTickerInterval == -1) {
            LayoutConfigWrap config = UserSettingsLoader.getAppConfig(mContext);
            mPollingUpdateTickerInterval = config == null ? 5 : config.getAppInit().getPollingUpdateTickerInterval();
        }
        // A zero or negative configured value falls back to 5, so Observable.interval always gets
        // a positive period.
        if (mPollingUpdateTickerInterval <= 0) {
            mPollingUpdateTickerInterval = 5;
        }
        // The clock runs on the main thread, each fetch on IO.
        mCompositeSubscription.add(Observable.interval(mPollingUpdateTickerInterval, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .filter(tick -> !PollingTickerRequestParamsManager.getInstance().getParams().isEmpty())
                .flatMap(tick -> WrapDataRepositoryFactory.getCoinDataSource(mContext)
                        .fetchTickers(PollingTickerRequestParamsManager.getInstance().getParams().toArray(new Integer[0]))
                        .compose(RxSchedulers.applyIOToMain())
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(new CommonSubscriber<BaseResp<Map<Integer, CoinPropertiesWrap>>>() {
                    @Override
                    protected void onSuccess(BaseResp<Map<Integer, CoinPropertiesWrap>> resp) {
                        // Responses with a code other than 1 or with no data are ignored. The next
                        // tick tries again.
                        if (resp.getCode() != 1 || resp.getData() == null) {
                            return;
                        }
                        for (Map.Entry<Integer, CoinPropertiesWrap> ticker : resp.getData().entrySet()) {
                            Bus.post(AutoUpdateOnlineTickerEvent.create(ticker.getKey(), ticker.getValue()));
                        }
                    }
                }));
    }

    /**
     * Refreshes the supported currencies with the cache disabled. NoActionSubscriber receives the
     * result, so nothing here uses it.
     */
    public void fetchSupportCurrency() {
        mCompositeSubscription


                .add(WrapDataRepositoryFactory.getPublicDataSource(mContext)
                        .fetchSupportCurrency(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                        .compose(RxSchedulers.applyIOToMain())
                        .subscribe(NoActionSubscriber.newInstance()));
    }

    /**
     * Delegates to the manager. The call is not added to mCompositeSubscription, so this presenter
     * does not cancel it.
     */
    public void fetchUnreadMessageCount() {
        UnreadMessageManager.getInstance(mContext).fetchNotifyMessageCount();
    }

    /**
     * Downloads the QR codes and backgrounds of the fixed share locations for their posters; fire
     * and forget, like the manager itself.
     */
    public void downloadShareResource() {
        ShareFixedQrCodePageImageActivityManager.downloadAllResource(mContext);
    }

    /**
     * Refreshes the user info only for a logged-in user. Otherwise it does nothing.
     */
    public void fetchUserInfo() {
        if (UserLoader.isLogin(mContext)) {
            UserLoader.updateUserInfo(mContext);
        }
    }

}
