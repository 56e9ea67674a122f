/*
 * Fetches the app configuration for the splash screen and hands the outcome to the attached view.
 * The subscription joins the presenter's composite subscription, and both success and failure end
 * in a single view callback.
 */
package com.garvoria.hold.ui.module.splash;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.LayoutConfigWrap;

public class SplashPresenter extends RxMvpPresenter<SplashView> {

    private Context mContext;

    public SplashPresenter(Context context) {
        mContext = context;
    }

    /**
     * Bypasses the API cache on purpose, so each launch asks for a fresh configuration.
     */
    public void fetchAppConfigInfo() {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getUserDataSource(mContext)
                .fetchAppConfig(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                .compose(RxSchedulers.<BaseResp<LayoutConfigWrap>>applyIOToMain())
                .subscribe(new ApiSubscriber<LayoutConfigWrap>(mContext) {
                    @Override
                    protected void onSuccess(LayoutConfigWrap layoutConfigWrap) {
                        getMvpView().fetchAppConfigSuccess(layoutConfigWrap);
                    }

                    @Override
                    protected void onFailure() {
                        // Failure is reported as a null config, which the view treats as go
                        // straight home.
                        getMvpView().fetchAppConfigSuccess(null);
                    }
                }));
    }

}
