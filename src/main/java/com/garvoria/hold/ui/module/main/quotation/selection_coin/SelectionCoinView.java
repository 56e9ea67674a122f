/*
 * Callbacks the selection-coin presenter uses to give the fragment a column list or report a
 * failed load.
 */
package com.garvoria.hold.ui.module.main.quotation.selection_coin;

import com.garvoria.hold.data.source.model.CoinTypeBean;
import com.garvoria.mvp.MvpView;

import java.util.List;

public interface SelectionCoinView extends MvpView {
    void setCoinColumn(List<CoinTypeBean> list);
    void setCoinFail();
}
