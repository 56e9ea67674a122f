/*
 * Callbacks through which TokenDetailPresenter delivers the pair list, the k-line info and the
 * coin detail result to the token detail screen.
 */
package com.garvoria.hold.ui.module.token_detail;

import com.garvoria.hold.data.wrap.model.CoinDetailWrap;
import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.hold.data.wrap.model.TokenDetailKlineInfoWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface TokenDetailView extends MvpView{
    void fetchTokenDetailDataStart();
    void fetchTokenDetailDataSuccess(CoinDetailWrap coinDetailWrap);
    void fetchTokenDetailDataFailure();
    void fetchTokenDetailKlineInfoSuccess(TokenDetailKlineInfoWrap tokenDetailKlineInfoWrap);
    void fetchTokenPairListSuccess(List<QuotationWrap> quotationWraps);
}
