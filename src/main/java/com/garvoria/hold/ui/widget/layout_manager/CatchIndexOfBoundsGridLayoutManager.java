/*
 * A GridLayoutManager that catches IndexOutOfBoundsException thrown while laying out children, so
 * a mismatch between adapter data and laid-out items ends that layout pass instead of crashing the
 * app.
 */
package com.garvoria.hold.ui.widget.layout_manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvoria.hold.common.wrapper.BuglyHelper;

/**
 * 捕获 RecyclerView 数据与布局不一致时抛出的 IndexOutOfBoundsException, 避免崩溃
 */
public class CatchIndexOfBoundsGridLayoutManager extends GridLayoutManager {

    public CatchIndexOfBoundsGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception goes to BuglyHelper and is not rethrown, so onLayoutChildren returns
            // normally.
            BuglyHelper.isDebugModelPrintExceptionMessage(e);
        }
    }
}
