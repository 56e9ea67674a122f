package com.garvoria.hold.common.mvp.view;

import com.garvoria.hold.data.wrap.model.QuotationWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

/**
 * Receives fetched recommended coins as QuotationWrap items together with a country code; it has
 * no start or failure callback.
 */
public interface FetchRecommendCoinsView extends MvpView {
    void fetchRecommendCoinsSuccess(List<QuotationWrap> list, String countryCode);
}
