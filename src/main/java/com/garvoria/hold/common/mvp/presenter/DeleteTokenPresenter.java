/*
 * Removes one held token, named by coin id and exchange id, through the coin data source's bulk
 * delete. It then reports start, success and failure to DeleteTokenView, and the subscription is
 * kept in mCompositeSubscription.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;

import com.garvoria.hold.common.mvp.view.DeleteTokenView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.HoldCoin;

import java.util.Collections;

import rx.functions.Action0;

public class DeleteTokenPresenter extends RxMvpPresenter<DeleteTokenView> {
    private Context mContext;

    public DeleteTokenPresenter(Context context) {
        mContext = context;
    }

    public void deleteToken(int coinId, int exchangeId) {
        // deleteHoldCoin takes a list, so one HoldCoin built from the two ids is wrapped in a
        // single-element list and each call removes exactly one holding. The view callbacks carry
        // no ids, so the caller must remember which token it asked to delete.
        mCompositeSubscription.add(
                WrapDataRepositoryFactory
                        .getCoinDataSource(mContext)
                        .deleteHoldCoin(Collections.singletonList(new HoldCoin(coinId, exchangeId, "")))
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                getMvpView().deleteTokenStart();
                            }
                        })
                        .subscribe(new ApiSubscriber<Void>(mContext) {
                            @Override
                            protected void onSuccess(Void aVoid) {
                                getMvpView().deleteTokenSuccess();
                            }

                            @Override
                            protected void onFailure() {
                                getMvpView().deleteTokenFailure();
                            }
                        })
        );
    }
}
