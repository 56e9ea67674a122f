/*
 * Runs the two per-row account actions, syncing an account's state and deleting a wallet, as
 * background requests whose progress goes to an AssetsAccountActionView. Each method takes a
 * request from the coin data source and passes it through RxSchedulers.applyIOToMain. It tells the
 * view the request has started when it is subscribed, then maps ApiSubscriber's success or failure
 * onto the matching view callback. Subscriptions are collected in the inherited
 * mCompositeSubscription. A view must be attached before either method is called, because the
 * start callback fires as soon as the request is subscribed.
 */
package com.garvoria.hold.ui.module.main.profile.assets_account_manage;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.AssetsAccountWrap;

import rx.functions.Action0;

public class AssetsAccountActionPresenter extends RxMvpPresenter<AssetsAccountActionView> {

    private Context mContext;

    public AssetsAccountActionPresenter(Context context) {
        mContext = context;
    }

    /**
     * Sends the account's type and assets id to updateAssetsAccountState. The passed wrap is also
     * changed: its sync flag is set to true on success and false on failure, so the caller's list
     * item holds the last outcome even before any reload.
     */
    public void updateAssetsState(final AssetsAccountWrap assetsAccountWrap) {
        mCompositeSubscription.add(
                WrapDataRepositoryFactory.getCoinDataSource(mContext)
                        .updateAssetsAccountState(assetsAccountWrap.getType(), assetsAccountWrap.getAssetsId())
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Runs when subscribe is called, before any result arrives, which
                                // lets the holder start its spinner at once.
                                getMvpView().assetsAccountSyncStart();
                            }
                        })
                        .subscribe(new ApiSubscriber<Void>(mContext) {
                            @Override
                            protected void onSuccess(Void aVoid) {
                                assetsAccountWrap.setSyncState(true);
                                getMvpView().assetsAccountSyncSuccess();
                            }

                            @Override
                            protected void onFailure() {
                                assetsAccountWrap.setSyncState(false);
                                getMvpView().assetsAccountSyncFailure();
                            }
                        })
        );
    }

    /**
     * Deletes by the given id only and changes no local list item; on success the view reloads the
     * list itself.
     */
    public void deleteWallet(String id) {
        mCompositeSubscription.add(
                WrapDataRepositoryFactory.getCoinDataSource(mContext)
                        .deleteWallet(id)
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                getMvpView().deleteWalletStart();
                            }
                        })
                        .subscribe(new ApiSubscriber<Void>(mContext) {
                            @Override
                            protected void onSuccess(Void aVoid) {
                                getMvpView().deleteWalletSuccess();
                            }

                            @Override
                            protected void onFailure() {
                                getMvpView().deleteWalletFailure();
                            }
                        })
        );
    }
}
