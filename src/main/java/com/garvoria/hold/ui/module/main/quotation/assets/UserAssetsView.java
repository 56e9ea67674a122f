package com.garvoria.hold.ui.module.main.quotation.assets;

import com.garvoria.hold.data.wrap.model.CoinAndAssetsWrap;
import com.garvoria.hold.data.wrap.model.UserAssetsWrap;
import com.garvoria.mvp.MvpView;

import java.util.List;

/**
 * Callbacks UserAssetsPresenter makes into its screen. refreshStart comes first, followed by
 * exactly one of refreshSuccess or refreshFailure.
 */
public interface UserAssetsView extends MvpView {
    void refreshStart();
    void refreshSuccess(List<CoinAndAssetsWrap> coinAndAssetsWrapList, UserAssetsWrap userAssetsWrap);
    void refreshFailure();
}
