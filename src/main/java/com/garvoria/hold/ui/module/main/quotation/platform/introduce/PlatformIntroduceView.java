/*
 * Callbacks the introduce presenter calls on the main thread when its requests finish: one success
 * method for each of the three requests, plus failure methods for token detail and exchange info.
 */
package com.garvoria.hold.ui.module.main.quotation.platform.introduce;

import com.garvoria.hold.data.source.model.QuotationExchange;
import com.garvoria.hold.data.wrap.model.CoinDetailWrap;
import com.garvoria.hold.data.wrap.model.ExchangeInfoWrap;
import com.garvoria.mvp.MvpView;

public interface PlatformIntroduceView extends MvpView {
    void fetchQuotationSuccess(QuotationExchange exchangeWrap);

    void fetchTokenDetailDataSuccess(CoinDetailWrap coinDetailWrapData);

    void fetchTokenDetailDataFailure();

    void fetchExchangeInfoSuccess(ExchangeInfoWrap exchangeInfoWrap);

    void fetchExchangeInfoFailure();
}
