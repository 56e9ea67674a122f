/*
 * Hides or shows a single token for the user by calling the coin data source. It reports through
 * the HideTokenView callbacks, with start on subscription and then success or failure. The two
 * methods take the same four identifiers and share no state, and both add their subscription to
 * mCompositeSubscription.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;

import com.garvoria.hold.common.mvp.view.HideTokenView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinAndAssetsWrap;

import rx.functions.Action0;

public class ChangeTokenVisibilityPresenter extends RxMvpPresenter<HideTokenView> {
    private Context mContext;

    public ChangeTokenVisibilityPresenter(Context context) {
        mContext = context;
    }

    /**
     * The token is named by the CoinType's token type, its name, coin id and exchange id. coinType
     * must be non-null, because getTokenType is called on it while the request is being built,
     * before anything is subscribed.
     */
    public void hideToken(CoinAndAssetsWrap.CoinType coinType, String coinName, int coinId, int exchangeId) {
        mCompositeSubscription.add(
                WrapDataRepositoryFactory
                        .getCoinDataSource(mContext)
                        .hideToken(coinType.getTokenType(), coinName, coinId, exchangeId)
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Runs when the request is subscribed, so the view can show
                                // progress before the IO work starts.
                                getMvpView().hideTokenStart();
                            }
                        })
                        .subscribe(new ApiSubscriber<Void>(mContext) {
                            @Override
                            protected void onSuccess(Void aVoid) {
                                getMvpView().hideTokenSuccess();
                            }

                            @Override
                            protected void onFailure() {
                                getMvpView().hideTokenFailure();
                            }
                        })
        );
    }

    /**
     * Mirrors hideToken with the same four identifiers, but calls showToken on the data source and
     * reports through the show callbacks. A caller can tell the two outcomes apart only by which
     * set of view methods fires.
     */
    public void showToken(CoinAndAssetsWrap.CoinType coinType, String coinName, int coinId, int exchangeId) {
        mCompositeSubscription.add(
                WrapDataRepositoryFactory
                        .getCoinDataSource(mContext)
                        .showToken(coinType.getTokenType(), coinName, coinId, exchangeId)
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                getMvpView().showTokenStart();
                            }
                        })
                        .subscribe(new ApiSubscriber<Void>(mContext) {
                            @Override
                            protected void onSuccess(Void aVoid) {
                                getMvpView().showTokenSuccess();
                            }

                            @Override
                            protected void onFailure() {
                                getMvpView().showTokenFailure();
                            }
                        })
        );
    }
}
