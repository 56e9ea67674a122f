/*
 * Loads the token detail screen's data and forwards each piece to TokenDetailView as it arrives,
 * and updates the user's display currency. fetchTokenDetailData chains three requests in order:
 * pair list, then k-line info, then coin detail. Each step's view callback fires before the next
 * request starts. The pair and k-line callbacks happen mid-chain, while the final subscriber gets
 * the coin detail or the failure.
 */
package com.garvoria.hold.ui.module.token_detail;

import android.content.Context;
import android.text.TextUtils;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.data.event.ChangeCurrencyOrRfColorEvent;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinDetailWrap;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;

public class TokenDetailPresenter extends RxMvpPresenter<TokenDetailView> {
    /**
     * Used both to get the data sources and to build the subscribers.
     */
    private Context mContext;

    public TokenDetailPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * After the server accepts the new currency, the returned display mark is saved locally and a
     * ChangeCurrencyOrRfColorEvent is posted so other screens can react. On failure nothing is
     * saved and nothing is posted.
     */
    public void setCurreny(String currencyName) {
        WrapDataRepositoryFactory.getUserDataSource(mContext).updateUserCurrency(currencyName)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<UserSettingsWrap>(mContext) {
                    @Override
                    protected void onSuccess(UserSettingsWrap data) {
                        UserLoader.saveDisplayCurrencyMark(getContext(), data.getDisplayCurrencyMark());
                        Bus.post(ChangeCurrencyOrRfColorEvent.class);
                    }

                    @Override
                    protected void onFailure() {

                    }
                });
    }

    /**
     * The subscription is added to mCompositeSubscription so it is kept with the presenter's other
     * subscriptions. An error at any stage ends the chain, so later requests are not made and the
     * subscriber sees the error.
     */
    public void fetchTokenDetailData(int coinId, int pairId) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .getPairListFromCoin(coinId, "")
                .compose(RxSchedulers.applyIOToMain())
                .doOnNext(resp -> getMvpView().fetchTokenPairListSuccess(resp.getData().getList()))
                .compose(RxSchedulers.applyIoToIo())
                .flatMap(resp -> WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchTokenDetailKlineInfo(String.valueOf(coinId)))
                .compose(RxSchedulers.applyIOToMain())
                .doOnNext(resp -> {
                    // The view is told about k-line info only when data exists and carries a
                    // non-empty exchange id. Otherwise the chain simply goes on to the detail
                    // request.
                    if (resp.getData() != null && !TextUtils.isEmpty(resp.getData().getExchangeId())) {
                        getMvpView().fetchTokenDetailKlineInfoSuccess(resp.getData());
                    }
                })
                .compose(RxSchedulers.applyIoToIo())
                .flatMap(resp -> WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchTokenDetail(coinId, pairId))
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<CoinDetailWrap>(mContext) {
                    @Override
                    protected void onSuccess(CoinDetailWrap data) {
                        getMvpView().fetchTokenDetailDataSuccess(data);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().fetchTokenDetailDataFailure();
                    }
                }));
    }
}
