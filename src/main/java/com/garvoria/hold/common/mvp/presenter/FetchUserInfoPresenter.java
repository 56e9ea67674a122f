/*
 * Loads user data from the user data source, the current user's settings and a given user's page
 * info, and reports each through start, success and failure callbacks on FetchUserInfoView.
 * Subscriptions are held in mCompositeSubscription, and no state besides the Context is kept.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;

import com.garvoria.hold.common.mvp.view.FetchUserInfoView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.util.ApiCacheManager;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.UserPageInfoWrap;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;

import rx.functions.Action0;

/**
 * Description：获取用户信息
 */
public class FetchUserInfoPresenter extends RxMvpPresenter<FetchUserInfoView> {

    private Context mContext;

    public FetchUserInfoPresenter(Context context) {
        mContext = context;
    }

    public void fetchUserInfo() {
        // Passes ApiCacheManager's NO_USE_CACHE flag to the settings request; both toast hooks
        // below return false, leaving fetchUserInfoFailure as the only failure signal the
        // subscriber overrides.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getUserDataSource(mContext)
                .fetchUserSettings(ApiCacheManager.NeedUseCache.NO_USE_CACHE)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() -> getMvpView().fetchUserInfoStart())
                .subscribe(new ApiSubscriber<UserSettingsWrap>(mContext) {
                    @Override
                    protected void onSuccess(UserSettingsWrap obj) {
                        getMvpView().fetchUserInfoSuccess(obj);
                    }

                    @Override
                    protected boolean isShowNetworkFailureToast() {
                        return false;
                    }

                    @Override
                    protected void onFailure() {
                        // Replaces the base onFailure entirely with no super call, unlike
                        // fetchUserPageInfo below.
                        getMvpView().fetchUserInfoFailure();
                    }

                    @Override
                    protected boolean isShowServiceFailureToast() {
                        return false;
                    }
                }));
    }

    public void fetchUserPageInfo(String userId) {
        // getUserPageInfo takes no cache flag, unlike fetchUserSettings above.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getUserDataSource(mContext)
                .getUserPageInfo(userId)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().fetchUserPageInfoStart();
                    }
                })
                .subscribe(new ApiSubscriber<UserPageInfoWrap>(mContext) {
                    @Override
                    protected void onSuccess(UserPageInfoWrap userPageInfoWrap) {
                        getMvpView().fetchUserPageInfoSuccess(userPageInfoWrap);
                    }

                    @Override
                    protected void onFailure() {
                        // Runs ApiSubscriber's default failure handling before notifying the view;
                        // the toast flags are left at their defaults here.
                        super.onFailure();
                        getMvpView().fetchUserPageInfoFailure();
                    }
                }));
    }
}
