/*
 * Callbacks through which the rank presenter delivers either the loaded list of rank categories or
 * a failure signal to its view.
 */
package com.garvoria.hold.ui.module.main.quotation.rank;

import com.garvoria.hold.data.source.model.RecommendCoinListCategory;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface RankView extends MvpView {
    void fetchRankListSuccess(List<RecommendCoinListCategory> recommendCoinListCategories);

    void fetchRankListFailure();
}
