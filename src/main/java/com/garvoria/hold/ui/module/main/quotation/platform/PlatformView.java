/*
 * Callbacks through which PlatformPresenter delivers its fetch results; fetchAllPlatformSuccess
 * also receives null when that fetch fails.
 */
package com.garvoria.hold.ui.module.main.quotation.platform;

import com.garvoria.hold.data.wrap.model.PlatformListWrap;
import com.garvoria.hold.data.wrap.model.QuotationExchangeWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface PlatformView extends MvpView {
    void fetchPlatformListSuccess(PlatformListWrap platformListWrap);

    void fetchPlatformListFailure();

    void fetchAllPlatformSuccess(List<QuotationExchangeWrap> list);
}
