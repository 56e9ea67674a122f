/*
 * Callbacks that DexPresenter uses to deliver the category list or to report that loading failed.
 */
package com.garvoria.hold.ui.module.main.quotation.dex;

import com.garvoria.hold.data.source.model.RecommendCoinListCategory;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface DexView extends MvpView {
    void setDexType(List<RecommendCoinListCategory> recommendCoinListCategories);

    void loadEmtry();
}
