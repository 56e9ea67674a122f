/*
 * Sends one manual holding to the coin data source and reports start, success or failure to the
 * attached ManualAddHoldCoinView. The request runs off the main thread, and the view callbacks run
 * on the main thread.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.manual_add_hold_coin;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.HoldCoin;

import java.util.Arrays;

public class ManualAddHoldCoinPresenter extends RxMvpPresenter<ManualAddHoldCoinView> {

    private Context mContext;

    public ManualAddHoldCoinPresenter(Context context) {
        mContext = context;
    }

    public void addHoldCoin(int coinId, String coinCount) {
        // The request wraps a single HoldCoin in a one-element list. applyIOToMain sets the
        // threads, doOnSubscribe reports the start as the request is subscribed, and the
        // subscription is kept in mCompositeSubscription.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .addHoldCoin(Arrays.asList(new HoldCoin(coinId, 0, coinCount)))
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() -> getMvpView().addHoldCoinStart())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void data) {
                        getMvpView().addHoldCoinSuccess();
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().addHoldCoinFailure();
                    }
                }));
    }
}
