/*
 * Callbacks OptionalPresenter uses to switch the screen between its empty state with
 * recommendations and its tab pages of watch groups.
 */
package com.garvoria.hold.ui.module.main.quotation.optional;

import com.garvoria.hold.data.source.model.ExchangeOptionaBean;
import com.garvoria.hold.data.wrap.model.CoinPairNewUserGuideSearchItemWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface OptionalView extends MvpView{
    void loadEmpty();

    void loadOptionTab(List<ExchangeOptionaBean> data);
    void setEmptyCion(List<CoinPairNewUserGuideSearchItemWrap> data);

    void setNextViewVisibility(boolean flag);

    void addSuccess();
}
