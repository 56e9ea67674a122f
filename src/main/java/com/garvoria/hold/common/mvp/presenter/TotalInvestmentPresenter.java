/*
 * Sends a new total investment value to the user data source and reports its progress to
 * TotalInvestmentView. The view gets the start callback when the request is subscribed, then
 * exactly one of success or failure as ApiSubscriber sorts the response.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;

import com.garvoria.hold.common.mvp.view.TotalInvestmentView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;

/**
 * 花币总投入的Presenter
 */
public class TotalInvestmentPresenter extends RxMvpPresenter<TotalInvestmentView> {

    private Context mContext;

    public TotalInvestmentPresenter(Context context) {
        mContext = context;
    }

    /**
     * 更新花币总投入
     * @param totalInvestment  花币总投入
     */
    public void updateTotalInvestment(String totalInvestment) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getUserDataSource(mContext).updateTotalInvestment(totalInvestment)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(() -> getMvpView().updateHoldCoinTotalInvestmentStart())
                .subscribe(new ApiSubscriber<Void>(mContext) {
                    @Override
                    protected void onSuccess(Void data) {
                        // Runs only when the response code is 1; the Void body carries nothing to
                        // pass on.
                        getMvpView().updateHoldCoinTotalInvestmentSuccess();
                    }
                    @Override
                    protected void onFailure() {
                        // Reached for both service failures and exceptions, because both
                        // ApiSubscriber paths call onFailure. The default toasts are still shown
                        // by ApiSubscriber.
                        getMvpView().updateHoldCoinTotalInvestmentFailure();
                    }
        }));
    }

}
