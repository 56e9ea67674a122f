/*
 * Uploads a chosen avatar bitmap through the user data source and reports start, success or
 * failure to the attached EditUserInfoView. The request's subscription is collected in the
 * inherited composite subscription.
 */
package com.garvoria.hold.ui.module.main.profile.edit_user_info;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;

import rx.functions.Action0;

public class EditUserInfoPresenter extends RxMvpPresenter<EditUserInfoView> {
    private Context mContext;

    public EditUserInfoPresenter(Context context) {
        mContext = context;
    }

    /**
     * A null bitmap reports failure at once and sends no request, so uploadUserAvatarStart is
     * never called in that case.
     */
    public void uploadUserAvatar(Bitmap bitmap) {
        if (bitmap == null) {
            getMvpView().uploadUserAvatarFailure();
            return;
        }
        // The upload runs through RxSchedulers.applyIOToMain before the view callbacks fire, and
        // it is added to mCompositeSubscription.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getUserDataSource(mContext).uploadUserAvatar(bitmap)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when subscribe is called, so the view's start callback comes before
                        // either result callback.
                        getMvpView().uploadUserAvatarStart();
                    }
                }).subscribe(new ApiSubscriber<UserSettingsWrap>(mContext) {
                    @Override
                    protected void onSuccess(UserSettingsWrap userWrap) {
                        getMvpView().uploadUserAvatarSuccess(userWrap);
                    }

                    @Override
                    protected void onFailure() {
                        // Unlike the introduction presenter, this does not call super.onFailure
                        // before notifying the view.
                        getMvpView().uploadUserAvatarFailure();
                    }
                }));

    }
}
