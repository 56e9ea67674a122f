/*
 * Requests exchange detail, exchange info and token detail from the coin data source and hands
 * each result to the attached PlatformIntroduceView. Every request comes from
 * WrapDataRepositoryFactory using the stored context. Each one is switched by
 * RxSchedulers.applyIOToMain so the view callbacks run on the main thread, and is consumed by an
 * ApiSubscriber that calls the matching view method. The three methods share only that context and
 * can be called in any order.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.introduce;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.CoinDetailWrap;
import com.garvoria.hold.data.wrap.model.ExchangeDetailWrap;
import com.garvoria.hold.data.wrap.model.ExchangeInfoWrap;

public class PlatformIntroducePresenter extends RxMvpPresenter<PlatformIntroduceView> {
    /**
     * Used both to look up the data source and to construct each ApiSubscriber.
     */
    private Context mContext;

    public PlatformIntroducePresenter(Context context) {
        this.mContext = context;
    }

    public void getQuotationExchange(int exchangeId) {
        WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangeDetail(exchangeId)
                .compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<ExchangeDetailWrap>(mContext) {
                    @Override
                    protected void onSuccess(ExchangeDetailWrap exchangeDetailWrap) {
                        if (isViewAttached()) {
                            // The view receives the exchange unwrapped from the original response
                            // object, not the ExchangeDetailWrap itself; this subscriber has no
                            // failure override, so failures reach only ApiSubscriber's own
                            // handling.
                            getMvpView().fetchQuotationSuccess(exchangeDetailWrap.getOriginalObject().getExchange());
                        }
                    }
                });
    }

    protected void getExchangeInfo(int exchangeId) {
        WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchExchangeInfo(exchangeId).compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<ExchangeInfoWrap>(mContext) {
                    @Override
                    protected void onSuccess(ExchangeInfoWrap exchangeInfoWrap) {
                        if (isViewAttached())
                            getMvpView().fetchExchangeInfoSuccess(exchangeInfoWrap);
                    }

                    @Override
                    protected void onFailure() {
                        // The base failure handling runs first, then the view is told so it can
                        // show its failure state.
                        super.onFailure();
                        if (isViewAttached()){
                            getMvpView().fetchExchangeInfoFailure();
                        }
                    }
                });
    }

    public void fetchTokenDetailData(int exchangeId, int symbolId) {
        // Unlike the other two requests, this subscription is added to mCompositeSubscription from
        // the presenter base class.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchTokenDetail(exchangeId, symbolId).compose(RxSchedulers.applyIOToMain())
                .subscribe(new ApiSubscriber<CoinDetailWrap>(mContext) {
                    @Override
                    protected void onSuccess(CoinDetailWrap coinDetailWrap) {
                        getMvpView().fetchTokenDetailDataSuccess(coinDetailWrap);
                    }

                    @Override
                    protected void onFailure() {
                        getMvpView().fetchTokenDetailDataFailure();
                    }
                }));
    }
}
