/*
 * Fetches and saves a pair's notification switches through the user data source, composing each
 * request with RxSchedulers.applyIOToMain and reporting to the attached view. Each subscription is
 * added to mCompositeSubscription inherited from RxMvpPresenter.
 */
package com.garvoria.hold.ui.module.main.profile.self_selection_notification_settings;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinNotificationSwitchWrap;

import rx.Subscription;

public class CoinNotificationSettingPresenter extends RxMvpPresenter<CoinNotificationSettingView> {
    /**
     * Used both to obtain the data source and to build each ApiSubscriber.
     */
    Context mContext;

    public CoinNotificationSettingPresenter(Context context) {
        mContext = context;
    }

    public void setCoinNotificationSwitch(int pairId, boolean receiveNewsSwitch, boolean receivePriceAnomalySwitch) {
        Subscription subscription = WrapDataRepositoryFactory.getUserDataSource(mContext)
                .setCoinNotificationSwitch(pairId, receiveNewsSwitch, receivePriceAnomalySwitch)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void data) {
                        // Echoes the values that were sent rather than fetching the settings
                        // again.
                        getMvpView().setSwitchSuccess(receiveNewsSwitch, receivePriceAnomalySwitch);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().setSwitchFailure();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void getCoinNotificationSwitch(int pairId) {
        Subscription subscription = WrapDataRepositoryFactory.getUserDataSource(mContext)
                .getCoinNotificationSwitch(pairId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<CoinNotificationSwitchWrap>(mContext) {
                    @Override
                    protected void onSuccess(CoinNotificationSwitchWrap data) {
                        // Passes the coin or pair quotation and the intro list separately; this
                        // subscriber overrides no failure callback, so a failed fetch calls no
                        // view method here.
                        getMvpView().fetchCoinSuccess(data.getCoin(), data.getCoinIntro());
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
