/*
 * Loads chart data for one token and one period, and reports progress to an attached KLineView.
 * fetchKLineData asks the coin data source for the trend and then sends the outcome to the view's
 * start, success or failure callbacks. The in-flight subscription sits in the presenter's
 * composite subscription. mIsBusy is set when the request is subscribed and cleared once it ends,
 * whether it succeeded or failed, and isBusy exposes it to callers.
 */
package com.garvoria.hold.ui.module.main.quotation.dex.detail.kline;

import android.content.Context;

import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.mvp.view.KLineView;
import com.garvoria.hold.common.rx.ApiSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.KLineWrap;

import rx.Subscription;
import rx.functions.Action0;

public class DexKLinePresenter extends RxMvpPresenter<KLineView> {
    private Context mContext;
    private boolean mIsBusy;

    public DexKLinePresenter(Context context) {
        mContext = context;
    }

    /**
     * tokenAddr and klineType go straight to getDexTrend; klineType is one of the DexKlineTabs
     * period strings, such as "7".
     */
    public void fetchKLineData(String tokenAddr, String klineType) {
        Subscription s = WrapDataRepositoryFactory.getCoinDataSource(mContext)
                .getDexTrend(tokenAddr, klineType)
                .compose(RxSchedulers.applyIOToMain())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The busy flag is raised before the view is told a load has started, so a
                        // caller that checks isBusy during fetchKLineStart already sees true.
                        mIsBusy = true;
                        getMvpView().fetchKLineStart();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mIsBusy = false;
                    }
                })
                .subscribe(new ApiSubscriber<KLineWrap>(mContext) {
                    @Override
                    protected void onSuccess(KLineWrap data) {
                        getMvpView().fetchKLineSuccess(data);
                    }

                    @Override
                    protected void onFailure() {
                        // A failure with no server response has no code or text, so the view gets
                        // -1 and an empty message.
                        getMvpView().fetchKLineFailure(-1, "");
                    }

                    @Override
                    protected void onServiceFailure(BaseResp<KLineWrap> result) {
                        getMvpView().fetchKLineFailure(result.getCode(), result.getMessage());
                    }
                });
        // Keeping the subscription in the shared composite lets the presenter's lifecycle handling
        // act on it together with other requests.
        mCompositeSubscription.add(s);
    }

    public boolean isBusy() {
        return mIsBusy;
    }
}
