/*
 * Sends follow and unfollow requests for a user through the user data source and reports each
 * stage to FollowView. Every callback carries the userId the request was made for, so a view
 * showing several users can match start, success, failure and finish to the right one. The two
 * methods mirror each other, each adding its subscription to mCompositeSubscription.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;

import com.garvoria.hold.common.mvp.view.FollowView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

import rx.functions.Action0;

/**
 * Description：关注
 */
public class FollowPresenter extends RxMvpPresenter<FollowView> {

    private Context mContext;

    public FollowPresenter(Context context) {
        mContext = context;
    }

    /**
     * userId is final because the start callback and the subscriber's hooks capture it.
     */
    public void follow(final String userId) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getUserDataSource(mContext)
                .follow(userId)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().followStart(userId);
                    }
                })
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void obj) {
                        getMvpView().followSuccess(userId);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().followFailure(userId);
                    }

                    @Override
                    protected void onFinish() {
                        // The finish hook is forwarded as followFinish in addition to the success
                        // and failure hooks.
                        getMvpView().followFinish(userId);
                    }
                }));
    }

    /**
     * Mirror of follow: same callback order and userId echo, using unfollow and the unfollow* view
     * methods.
     */
    public void unfollow(final String userId) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getUserDataSource(mContext)
                .unfollow(userId)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().unfollowStart(userId);
                    }
                })
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void obj) {
                        getMvpView().unfollowSuccess(userId);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().unfollowFailure(userId);
                    }

                    @Override
                    protected void onFinish() {
                        getMvpView().unfollowFinish(userId);
                    }
                }));
    }
}
