/*
 * Load-more footer for the list adapter that points its loading and failed states at views inside
 * item_list_loading_more.
 */
package com.garvoria.hold.ui.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.garvoria.hold.R;

public class ListLoadingMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.item_list_loading_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.ll_start_loading_more;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.ll_loading_more_failure;
    }

    @Override
    protected int getLoadEndViewId() {
        // Returns 0 instead of a view id for the end state.
        return 0;
    }
}
