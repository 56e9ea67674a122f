/*
 * Callbacks through which the presenter returns success or failure for saving the platform order
 * and for loading pair tabs.
 */
package com.garvoria.hold.ui.module.main.quotation.more_sort;

import com.garvoria.hold.data.wrap.model.ExchangePairWrap;
import com.garvoria.mvp.MvpView;

public interface MoreSortView extends MvpView{
    void changePlatformListSuccess();

    void changePlatformListFailure();

    void fetchExchangeDetailPairSuccess(ExchangePairWrap exchangePairWrap);

    void fetchExchangeDetailPairFailure();
}
