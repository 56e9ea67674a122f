/*
 * Fetches candlestick chart data for a coin on an exchange and passes it to KLineView. It also
 * keeps a busy flag so that callers can avoid overlapping fetches. The flag is set when the
 * request is subscribed and cleared after the stream terminates, and the result, or a failure with
 * a code and message, goes to the view.
 */
package com.garvoria.hold.common.mvp.presenter;

import android.content.Context;

import com.garvoria.hold.common.mvp.view.KLineView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.KLineWrap;

import rx.functions.Action0;

public class KLinePresenter extends RxMvpPresenter<KLineView> {
    private Context mContext;
    /**
     * Set and cleared by the Rx hooks in fetchKLineData, and read through isBusy.
     */
    private boolean mIsBusy;

    public KLinePresenter(Context context) {
        mContext = context;
    }

    /**
     * kLineType is passed whole to fetchTokenDetailKLine together with the two ids and
     * commonListCoinId. The presenter does not read any of its fields itself.
     */
    public void fetchKLineData(int coinId, int exchangeId, KLineType kLineType, String commonListCoinId) {
        mCompositeSubscription.add(
                WrapDataRepositoryFactory.getCoinDataSource(mContext)
                        .fetchTokenDetailKLine(coinId, exchangeId, kLineType, commonListCoinId)
                        .compose(RxSchedulers.applyIOToMain())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // The flag is set before the view callback, so a caller that
                                // checks isBusy from inside fetchKLineStart already sees true.
                                mIsBusy = true;
                                getMvpView().fetchKLineStart();
                            }
                        })
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                // doAfterTerminate runs after success or error has been delivered,
                                // so isBusy is still true while the view's success or failure
                                // callback runs.
                                mIsBusy = false;
                            }
                        })
                        .subscribe(new ApiSubscriber<KLineWrap>(mContext) {
                            @Override
                            protected void onSuccess(KLineWrap kLineWrap) {
                                getMvpView().fetchKLineSuccess(kLineWrap);
                            }

                            @Override
                            protected void onFailure() {
                                // Failures other than service failures reach the view as code -1
                                // with an empty message.
                                getMvpView().fetchKLineFailure(-1, "");
                            }

                            @Override
                            protected void onServiceFailure(BaseResp<KLineWrap> resp) {
                                // Service failures pass the server's code and message through, so
                                // the view can react to particular codes.
                                getMvpView().fetchKLineFailure(resp.getCode(), resp.getMessage());
                            }
                        })
        );
    }

    /**
     * Lets callers skip a new fetch while one is in flight.
     */
    public boolean isBusy() {
        return mIsBusy;
    }

    public interface KLineType {
        String getKLineType();
        String getKLineDisplayLocation();
        String getScreenName();
    }
}
