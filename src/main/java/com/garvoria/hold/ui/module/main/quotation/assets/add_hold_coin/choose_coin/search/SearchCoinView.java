/*
 * Search view contract plus a callback for when saving the picked coin ends.
 */
package com.garvoria.hold.ui.module.main.quotation.assets.add_hold_coin.choose_coin.search;

import com.garvoria.hold.common.mvp.view.RefreshAndLoadMoreView;

public interface SearchCoinView<M> extends RefreshAndLoadMoreView<M> {
    void saveSelectCoinToHistoryFinish();
}
