/*
 * Loads one trading pair's detail for the ticket screen and changes the user's display currency.
 * fetchPairTicketData runs the request on an IO thread and delivers results on the main thread. It
 * signals start on subscribe, then reports success, failure or a service error with code and
 * message through PairTicketView. setCurreny saves the returned currency mark and posts a change
 * event. Only the fetch subscription is added to the shared mCompositeSubscription.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.common.wrapper.Bus;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.event.ChangeCurrencyOrRfColorEvent;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.PairDetailWrap;
import com.garvoria.hold.data.wrap.model.UserSettingsWrap;

import rx.Subscription;

public class PairTicketPresenter extends RxMvpPresenter<PairTicketView> {
  Context mContext;

  public PairTicketPresenter(Context context) {
    mContext = context;
  }

  public void fetchPairTicketData(int pairId) {
    // Each call starts a new request and adds its subscription; calls are not deduplicated by
    // pairId.
    Subscription subscription = WrapDataRepositoryFactory.getCoinDataSource(mContext)
        .fetchPairDetail(pairId)
        .compose(RxSchedulers.applyIOToMain())
        .doOnSubscribe(() -> getMvpView().fetchPairTicketStart())
        .subscribe(new ApiSubscriber<PairDetailWrap>(mContext) {
          @Override
          protected void onSuccess(PairDetailWrap response) {
            getMvpView().fetchPairTicketSuccess(response);
          }

          @Override
          protected void onFailure() {
            super.onFailure();
            getMvpView().fetchPairTicketFailure();
          }

          @Override
          protected void onServiceFailure(BaseResp<PairDetailWrap> baseResp) {
            // A service-level failure still hands the returned data, if any, to the view, and then
            // reports the code and message. The view sees these two calls in this order.
            if (baseResp.getData() == null) {
              // With no data this runs the onFailure above, so the view gets
              // fetchPairTicketFailure and then fetchPairTicketPriceException.
              onFailure();
            } else {
              getMvpView().fetchPairTicketSuccess(baseResp.getData());
            }
            getMvpView().fetchPairTicketPriceException(baseResp.getCode(), baseResp.getMessage());
          }
        });
    // Registered with the presenter's composite, unlike the currency update below.
    mCompositeSubscription.add(subscription);

  }

  public void setCurreny(String currency) {
    // This subscription is not kept, so it is never added to mCompositeSubscription.
    WrapDataRepositoryFactory.getUserDataSource(mContext)
        .updateUserCurrency(currency)
        .compose(RxSchedulers.applyIOToMain())
        .subscribe(new ApiSubscriber<UserSettingsWrap>(mContext) {
          @Override
          protected void onSuccess(UserSettingsWrap response) {
            UserLoader.saveDisplayCurrencyMark(getContext(), response.getDisplayCurrencyMark());
            // Posts the event class itself, not an instance, for listeners that redraw prices in
            // the new currency.
            Bus.post(ChangeCurrencyOrRfColorEvent.class);
          }

          // Failure is overridden with an empty body, so the superclass failure handling does not
          // run.
          @Override
          protected void onFailure() {

          }
        });
  }
}
