/*
 * Loads the user's coin information from the user data source and passes the resulting
 * UserCoinsInfoWrap to FetchUserCoinsInfoView. The request runs on an IO thread, and its
 * subscription is kept in mCompositeSubscription. Both toast hooks are overridden to return false,
 * so this fetch shows no error toasts on its own.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;

import com.garvoria.hold.common.mvp.view.FetchUserCoinsInfoView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.UserCoinsInfoWrap;

import rx.functions.Action0;

public class FetchUserCoinsInfoPresenter extends RxMvpPresenter<FetchUserCoinsInfoView> {
    private Context mContext;

    public FetchUserCoinsInfoPresenter(Context context) {
        mContext = context;
    }

    /**
     * Going by its name, this fetch covers held and favourite coins together, and it returns them
     * in one UserCoinsInfoWrap through fetchUserCoinsInfoSuccess.
     */
    public void fetchUserHoldCoinsAndFavCoinsInfo() {
        mCompositeSubscription.add(
                WrapDataRepositoryFactory.getUserDataSource(mContext)
                        .fetchUserCoinsInfo()
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                getMvpView().fetchUserCoinsInfoStart();
                            }
                        })
                        .subscribe(new ApiSubscriber<UserCoinsInfoWrap>(mContext) {
                            @Override
                            protected void onSuccess(UserCoinsInfoWrap userCoinsInfoWrap) {
                                getMvpView().fetchUserCoinsInfoSuccess(userCoinsInfoWrap);
                            }

                            @Override
                            protected void onFailure() {
                                getMvpView().fetchUserCoinsInfoFailure();
                            }

                            // Returning false from both toast hooks leaves error reporting to
                            // fetchUserCoinsInfoFailure in the view, which suits a fetch that may
                            // run with no user action.
                            @Override
                            protected boolean isShowNetworkFailureToast() {
                                return false;
                            }

                            @Override
                            protected boolean isShowServiceFailureToast() {
                                return false;
                            }
                        })
        );
    }
}
