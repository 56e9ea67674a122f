/*
 * Sends a colour-scheme change to the server and reports start, success and failure to the
 * attached SettingsView.
 */
package com.garvoria.hold.ui.module.main.profile.settings;

import android.content.Context;

import com.garvoria.hold.common.constant.RiseAndFallColor;
import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;

public class SettingsPresenter extends RxMvpPresenter<SettingsView> {
    private Context mContext;

    public SettingsPresenter(Context context) {
        mContext = context;
    }

    /**
     * The request runs on an IO thread, and its results are delivered on the main thread.
     * doOnSubscribe calls changeDisplayRfColorStart when subscription happens, and ApiSubscriber
     * routes the outcome to onSuccess or onFailure. The subscription is added to
     * mCompositeSubscription alongside the presenter's others.
     */
    public void updateDisplayRfColor(RiseAndFallColor displayRfColor) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getUserDataSource(mContext).updateUserRfColor(displayRfColor)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() -> getMvpView().changeDisplayRfColorStart())
                .subscribe(new ApiSubscriber<UserSettingsWrap>(mContext) {
                    @Override
                    protected void onSuccess(UserSettingsWrap data) {
                        getMvpView().changeDisplayRfColorSuccess(data);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().changeDisplayRfColorFailure();
                    }
                }));
    }
}
