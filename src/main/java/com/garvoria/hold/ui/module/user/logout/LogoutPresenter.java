/*
 * Logs the user out through the user data source. On success it wipes the locally stored user and
 * every cached API response, then tells the LogoutView. Progress is signalled with doOnSubscribe
 * rather than an onStart override.
 */
package com.garvoria.hold.ui.module.user.logout;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

public class LogoutPresenter extends RxMvpPresenter<LogoutView> {

    private Context mContext;

    public LogoutPresenter(Context context) {
        mContext = context;
    }

    public void logout() {
        mCompositeSubscription.add(
                WrapDataRepositoryFactory
                        .getUserDataSource(mContext)
                        .logout()
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(() -> getMvpView().logoutStart())
                        .subscribe(new ApiSubscriber<Void>(mContext) {

                            @Override
                            protected void onSuccess(Void data) {
                                // clear local user data
                                UserLoader.clear(mContext);
                                ApiCacheManager.clearAllCache(mContext);
                                getMvpView().logoutSuccess();
                            }

                            @Override
                            protected void onFailure() {
                                // On failure the local user data and the cache stay as they were;
                                // only the view is told.
                                super.onFailure();
                                getMvpView().logoutFailure();
                            }
                        }));
    }
}
