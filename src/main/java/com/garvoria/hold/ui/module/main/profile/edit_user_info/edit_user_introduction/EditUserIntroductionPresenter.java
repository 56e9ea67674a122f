/*
 * Sends the edited introduction to the user data source and maps the request's lifecycle onto
 * EditUserIntroductionView callbacks: start on subscription, then success with the returned
 * settings, or failure. Each request's subscription is added to the inherited
 * mCompositeSubscription.
 */
package com.garvoria.hold.ui.module.main.profile.edit_user_info.edit_user_introduction;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;

public class EditUserIntroductionPresenter extends RxMvpPresenter<EditUserIntroductionView> {
    private Context mContext;

    public EditUserIntroductionPresenter(Context context) {
        mContext = context;
    }

    /**
     * No validation is done here; any string, including an empty one, is passed to the data source
     * unchanged.
     */
    public void updateUserIntroduction(String introduction) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getUserDataSource(mContext).updateUserIntroduction(introduction)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() -> getMvpView().changeUserIntroductionStart())
                .subscribe(new ApiSubscriber<UserSettingsWrap>(mContext) {
                    @Override
                    protected void onSuccess(UserSettingsWrap userSettingsWrap) {
                        getMvpView().changeUserIntroductionSuccess(userSettingsWrap);
                    }

                    @Override
                    protected void onFailure() {
                        // The base ApiSubscriber failure handling runs first, then the view is
                        // told to show its failure state.
                        super.onFailure();
                        getMvpView().changeUserIntroductionFailure();
                    }
                }));
    }
}
