/*
 * Sends a nickname change to the user data source and relays the outcome to the attached
 * EditUserNicknameView. The view hears when the save starts, then gets either success with the
 * returned UserSettingsWrap or failure.
 */
package com.garvoria.hold.ui.module.main.profile.edit_user_info.edit_user_nickname;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;

import rx.functions.Action0;

public class EditUserNicknamePresenter extends RxMvpPresenter<EditUserNicknameView> {

    private Context mContext;

    public EditUserNicknamePresenter(Context context) {
        mContext = context;
    }

    /**
     * Each call starts a new request and adds its subscription to the inherited
     * mCompositeSubscription. doOnSubscribe comes after the scheduler transform, so
     * changeUserNicknameStart runs on the thread that calls subscribe here, before any response.
     */
    public void changeUserNickname(String nickname) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getUserDataSource(mContext).updateUserNickname(nickname)
            .compose(RxSchedulers.applyIOToMain())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    getMvpView().changeUserNicknameStart();
                }
            })
            .subscribe(new ApiSubscriber<UserSettingsWrap>(mContext) {
                @Override
                protected void onSuccess(UserSettingsWrap userSettingsWrap) {
                    getMvpView().changeUserNicknameSuccess(userSettingsWrap);
                }

                @Override
                protected void onFailure() {
                    getMvpView().changeUserNicknameFailure();
                }
            }));
    }
}
