/*
 * Loads candlestick data for a trading pair and pushes the results to a ChartView. fetchKlineData
 * first requests pair info and reports it, then requests OHLCV bars, converts them to DataItem
 * objects and delivers them as one KLineData; refreshKlineData gets pair detail and bars in one
 * call. Both chains are added to the presenter's composite subscription. mIsBusy is true from the
 * moment a fetchKlineData chain is subscribed until its subscriber finishes, and callers read it
 * through isBusy.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import android.content.Context;

import com.garvoria.hold.chart.bean.DataItem;
import com.garvoria.hold.chart.bean.KLineData;
import com.garvoria.hold.common.exception.KlinePriceException;
import com.garvoria.hold.common.mvp.presenter.RxMvpPresenter;
import com.garvoria.hold.common.rx.CommonSubscriber;
import com.garvoria.hold.common.rx.RxSchedulers;
import com.garvoria.hold.component.net.BaseListResp;
import com.garvoria.hold.component.net.BaseResp;
import com.garvoria.hold.data.wrap.WrapDataRepositoryFactory;
import com.garvoria.hold.data.wrap.model.OHLCVWrap;
import com.garvoria.hold.data.wrap.model.PairAndOHLCVWrap;
import com.garvoria.hold.data.wrap.model.PairInfoWrap;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;

public class ChartPresenter extends RxMvpPresenter<ChartView> {
    /**
     * Written only by the fetchKlineData callbacks; refreshKlineData never touches it.
     */
    private boolean mIsBusy;
    Context mContext;

    public ChartPresenter(Context context) {
        this.mContext = context;
    }

    public void fetchKlineData(final String exchangeId, String symbol, String type, final Integer granularity, String size, final int pairId) {
        // Pair info is handled only as a side effect, so the bar request below runs after any
        // emitted pair-info response whatever its code, while a pair-info error ends the chain and
        // reaches onFailure as code -1.
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchPairInfo(pairId)
                .compose(RxSchedulers.<BaseResp<PairInfoWrap>>applyIOToMain())
                .doOnNext(pairInfoWrapResp -> {
                    // Code 1 means success in these responses; any other code is reported as a
                    // pair-info failure.
                    if (pairInfoWrapResp.getCode() == 1) {
                        getMvpView().fetchPairInfoSuccess(pairInfoWrapResp.getData());
                    } else {
                        getMvpView().fetchPairInfoFailure();
                    }
                }).doOnError(throwable -> getMvpView().fetchPairInfoFailure())
                .compose(RxSchedulers.applyIoToIo())
                //获取K线数据
                .flatMap(pairInfoWrapResp -> WrapDataRepositoryFactory.getCoinDataSource(mContext)
                        .fetchOHLCV(type, exchangeId, symbol, "500", granularity, size))
                .compose(RxSchedulers.<BaseResp<BaseListResp<OHLCVWrap>>>applyIOToMain())
                .flatMap(resp -> {
                    // A code other than 1 becomes a KlinePriceException carrying the server code
                    // and message, which onFailure unpacks for the view.
                    if (resp.getCode() != 1) {
                        return Observable.error(new KlinePriceException(resp.getCode(), resp.getMessage()));
                    } else {
                        return Observable.from(resp.getData().getList());
                    }
                }).map(ohlcv -> {
                    // The bar date is multiplied by 1000, so 1600000000 becomes 1600000000000,
                    // turning seconds into milliseconds; the last argument is always 0.0.
                    DataItem dataItem = new DataItem(ohlcv.getDate() * 1000L, ohlcv.getOpen(),
                            ohlcv.getHigh(), ohlcv.getLow(), ohlcv.getClose(), ohlcv.getVolume(), 0.0);
                    return dataItem;
                }).toList().doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Set when the chain is subscribed, before any network result, so isBusy
                        // already reports true while the request is in flight.
                        mIsBusy = true;
                        getMvpView().fetchKlineStart();
                    }
                }).subscribe(new CommonSubscriber<List<DataItem>>() {
                    @Override
                    protected void onSuccess(List<DataItem> data) {
                        KLineData kLineData = new KLineData();
                        kLineData.Items.addAll(data);
                        // refresh is true only when granularity is null or 0; any other granularity
                        // is a load of older bars.
                        getMvpView().fetchKlineSuccess(kLineData, granularity == null || granularity == 0, granularity != null && granularity != 0);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (e instanceof KlinePriceException) {
                            getMvpView().fetchKlineFailure(((KlinePriceException) e).getCode(), e.getMessage());
                        } else {
                            // Errors that carry no server code, such as a failed request, reach
                            // the view as code -1 with an empty message.
                            getMvpView().fetchKlineFailure(-1, "");
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Clears the flag set in doOnSubscribe, so isBusy reports false again.
                        mIsBusy = false;
                    }
                }));
    }

    public void refreshKlineData(String exchangeId, String pairId) {
        mCompositeSubscription.add(WrapDataRepositoryFactory.getCoinDataSource(mContext).fetchPairAndOHLCV(exchangeId, pairId)
                .compose(RxSchedulers.<BaseResp<PairAndOHLCVWrap>>applyIOToMain())
                .flatMap(wrapResp -> {
                    // The ticker is pushed to the view before the bars are converted, so the view
                    // sees the pair detail first.
                    getMvpView().fetchTickerSuccess(wrapResp.getData().getPairDetail());
                    return Observable.from(wrapResp.getData().getList());
                })
                .map(ohlcv -> {
                    DataItem dataItem = new DataItem(
                            ohlcv.getDate() * 1000L,
                            ohlcv.getOpen(),
                            ohlcv.getHigh(),
                            ohlcv.getLow(),
                            ohlcv.getClose(),
                            ohlcv.getVolume(),
                            0.0);
                    return dataItem;
                }).toList().subscribe(new CommonSubscriber<List<DataItem>>() {
            @Override
            protected void onSuccess(List<DataItem> data) {
                KLineData kLineData = new KLineData();
                kLineData.Items.addAll(data);
                // Passes false for both refresh and useBusy, unlike fetchKlineData, where exactly
                // one of them is true.
                getMvpView().fetchKlineSuccess(kLineData, false, false);
            }
        }));
    }
    public boolean isBusy() {
        return mIsBusy;
    }
}
