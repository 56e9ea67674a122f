/*
 * Sends the user's chosen currency code to the user data source and reports start, success or
 * failure to the attached CurrencySettingsView.
 */
package com.garvoria.hold.ui.module.main.profile.coin_type_settings;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.SupportCurrencyWrap;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;

public class CurrencySettingsPresenter extends RxMvpPresenter<CurrencySettingsView> {
    /**
     * Context passed to the data source factory and to ApiSubscriber.
     */
    private Context mContext;

    public CurrencySettingsPresenter(Context context) {
        mContext = context;
    }

    /**
     * 更新用户设置中货币类型
     */
    public void changeCurrency(final SupportCurrencyWrap supportCurrency) {
        // The subscription is added to the base presenter's mCompositeSubscription. applyIOToMain
        // moves the work off the main thread and delivers results back on it, and doOnSubscribe
        // reports the start before the request runs.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getUserDataSource(mContext)
                .updateUserCurrency(supportCurrency.getCurrency())
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() ->
                        getMvpView().changeCurrencySettingsStart()
                ).subscribe(new ApiSubscriber<UserSettingsWrap>(mContext) {
                    @Override
                    protected void onSuccess(UserSettingsWrap data) {
                        // supportCurrency is captured from the call, so the view receives the
                        // chosen currency together with the server's returned settings.
                        getMvpView().changeCurrencySettingsSuccess(data, supportCurrency);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().changeCurrencySettingsFailure();
                    }
                }));
    }

}
