/*
 * Changes whether a token is shown or hidden in three places: manually added tokens, tokens
 * transferred from an exchange, and tokens imported to a wallet address. Each method sends one
 * request through the coin data source on an IO thread, adds the subscription to
 * mCompositeSubscription, and reports start, success and failure through its own set of view
 * callbacks. The nested State enum turns a show or hide choice into the integer code that the
 * first two requests send.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;
import android.util.Pair;

import com.garvoria.hold.common.mvp.view.ChangeTokenShowOrHideStateView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

import java.util.List;

import rx.functions.Action0;

public class ChangeTokenShowOrHideStatePresenter extends RxMvpPresenter<ChangeTokenShowOrHideStateView> {
    private Context mContext;

    public ChangeTokenShowOrHideStatePresenter(Context context) {
        mContext = context;
    }

    /**
     * 修改手动代币隐藏或显示状态
     * @param direction 方向：0 是隐藏，1 是显示
     */
    public void changeManualTokenShowOrHideState(String coinNameAbbr, State direction) {
        // The token is named by its abbreviation, and direction is turned into its integer code,
        // so HIDE sends 0 and SHOW sends 1. The view callbacks carry no arguments, so the view
        // must track which token it asked about.
        mCompositeSubscription.add(
                WrapDataRepositoryFactory.getCoinDataSource(mContext)
                        .changeManualTokenShowOrHideState(coinNameAbbr, direction.getStateType())
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                getMvpView().changeManualTokenShowOrHideStateStart();
                            }
                        })
                        .subscribe(new ApiSubscriber<Void>(mContext) {
                            @Override
                            protected void onSuccess(Void aVoid) {
                                getMvpView().changeManualTokenShowOrHideStateSuccess();
                            }

                            @Override
                            protected void onFailure() {
                                getMvpView().changeManualTokenShowOrHideStateFailure();
                            }
                        })
        );
    }

    /**
     * 修改交易所转账代币隐藏或显示状态
     * @param direction 方向：0 是隐藏，1 是显示
     */
    public void changeExchangeTokenShowOrHideState(String exchangeNameSign, String coinNameAbbr,
            State direction) {
        // Same flow as the manual variant, but the token is named by an exchange sign plus the
        // coin abbreviation, because the same coin can appear under different exchanges.
        mCompositeSubscription.add(
                WrapDataRepositoryFactory.getCoinDataSource(mContext)
                        .changeExchangeTokenShowOrHideState(exchangeNameSign, coinNameAbbr, direction.getStateType())
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                getMvpView().changeExchangeTokenShowOrHideStateStart();
                            }
                        })
                        .subscribe(new ApiSubscriber<Void>(mContext) {
                            @Override
                            protected void onSuccess(Void aVoid) {
                                getMvpView().changeExchangeTokenShowOrHideStateSuccess();
                            }

                            @Override
                            protected void onFailure() {
                                getMvpView().changeExchangeTokenShowOrHideStateFailure();
                            }
                        })
        );
    }

    /**
     * 修改钱包导入代币隐藏或显示状态
     * @param states 每个元素都是一个Pair<String, Integer>
     */
    public void changeWalletAddressImportTokensShowOrHideState(String moduleNameSign,
            List<Pair<String, Integer>> states) {
        // Unlike the other two methods, this one takes raw integers in each Pair, not State
        // values, and passes the whole list to the data source unchanged in a single request. Its
        // success or failure therefore covers the batch, with no result per token.
        mCompositeSubscription.add(
                WrapDataRepositoryFactory.getCoinDataSource(mContext)
                        .changeWalletAddressImportTokensShowOrHideState(moduleNameSign, states)
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                getMvpView().changeWalletAddressImportTokensShowOrHideStateStart();
                            }
                        })
                        .subscribe(new ApiSubscriber<Void>(mContext) {
                            @Override
                            protected void onSuccess(Void aVoid) {
                                getMvpView().changeWalletAddressImportTokensShowOrHideStateSuccess();
                            }

                            @Override
                            protected void onFailure() {
                                getMvpView().changeWalletAddressImportTokensShowOrHideStateFailure();
                            }
                        })
        );
    }

    /**
     * Holds the integer code for each choice: HIDE is 0, SHOW is 1 and DISABLE is -1. The existing
     * javadoc names only 0 and 1, so the methods accept DISABLE too, and it would send -1.
     */
    public enum State {
        DISABLE(-1),
        SHOW(1),
        HIDE(0);

        private int mStateType;

        State(int stateType) {
            mStateType = stateType;
        }

        public int getStateType() {
            return mStateType;
        }
    }
}
