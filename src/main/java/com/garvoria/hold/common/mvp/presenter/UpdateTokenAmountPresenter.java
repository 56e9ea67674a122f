/*
 * Sends one holding update (coin id, amount, note) to the coin data source and reports its start,
 * success or failure to an UpdateTokenAmountView.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;

import com.garvoria.hold.common.mvp.view.UpdateTokenAmountView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.HoldCoin;

import java.util.Collections;

import rx.functions.Action0;

public class UpdateTokenAmountPresenter extends RxMvpPresenter<UpdateTokenAmountView> {
    private Context mContext;

    public UpdateTokenAmountPresenter(Context context) {
        mContext = context;
    }

    /**
     * The single HoldCoin is wrapped in a one-element list because updateHoldCoin takes a batch;
     * the subscription is kept in mCompositeSubscription with the presenter's others.
     */
    public void updateAmount(int coinId, int amount, String note) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .updateHoldCoin(Collections.singletonList(new HoldCoin(coinId, amount, note)))
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getMvpView().updateAmountStart();
                    }
                })
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void entity) {
                        getMvpView().updateAmountSuccess();
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().updateAmountFailure();
                    }
                }));
    }
}
