/*
 * Supplies a load-more footer whose layout comes from the history message tab given to it, while
 * the end-of-list view is always ll_no_more_data.
 */
package com.garvoria.hold.ui.widget;

import com.garvoria.hold.R;
import com.garvoria.hold.ui.module.main.profile.history_message.HistoryMessageTab;

public class HistoryMessageLoadMoreView extends ListLoadingMoreView {
    private HistoryMessageTab mHistoryMessageTab;


    public HistoryMessageLoadMoreView(HistoryMessageTab historyMessageTab) {
        super();
        mHistoryMessageTab = historyMessageTab;
    }

    @Override
    public int getLayoutId() {
        return mHistoryMessageTab.getLoadMoreViewLayoutResId();
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.ll_no_more_data;
    }
}
