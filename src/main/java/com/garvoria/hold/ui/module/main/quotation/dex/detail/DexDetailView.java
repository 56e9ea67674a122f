package com.garvoria.hold.ui.module.main.quotation.dex.detail;

import com.garvoria.hold.data.source.model.DexDetailPairBean;
import com.garvoria.hold.data.source.model.TokenDetailTab;
import com.garvoria.mvp.MvpView;

import java.util.List;

/**
 * Callbacks DexDetailPresenter uses to fill the DEX detail screen after a successful load.
 */
public interface DexDetailView extends MvpView {
    void setTab(List<TokenDetailTab> tabs);

    void setDetail(DexDetailPairBean data);
}
