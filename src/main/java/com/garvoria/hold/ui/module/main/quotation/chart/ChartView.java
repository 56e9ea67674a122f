/*
 * Screen callbacks for exchange, symbol, ticker, pair-info and kline results; ChartPresenter calls
 * the ticker, pair-info and kline ones.
 */
package com.garvoria.hold.ui.module.main.quotation.chart;

import com.garvoria.hold.chart.bean.KLineData;
import com.garvoria.hold.data.wrap.model.PairInfoWrap;
import com.garvoria.hold.data.wrap.model.PairWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface ChartView extends MvpView {
    void fetchExchangesSuccess(List<String> exchanges);

    void fetchExchangesFailure();

    void fetchSymbolsSuccess(List<String> symbols);

    void fetchSymbolsFailure();

    void fetchTickerSuccess(PairWrap pairWrap);

    void fetchKlineStart();

    /**
     * ChartPresenter passes refresh and useBusy as opposites from fetchKlineData and both false
     * from refreshKlineData.
     */
    void fetchKlineSuccess(KLineData kLineData, boolean refresh, boolean useBusy);

    /**
     * code is the server's code, or -1 with an empty message for other errors.
     */
    void fetchKlineFailure(int code, String message);

    void fetchPairInfoSuccess(PairInfoWrap listAllCoin);

    void fetchPairInfoFailure();
}
