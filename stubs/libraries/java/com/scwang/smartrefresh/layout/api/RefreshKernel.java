/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
 * the layout's moving parts: move the content and header (the spinner), animate it, set a state.
 */
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {

    /** Refreshing starts a refresh (SmartRefreshLayout.setStateRefreshing); other states are just set. */
    RefreshKernel setState(RefreshState state);

    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    /** @return the started animator, or null when the spinner is already there */
    ValueAnimator animSpinner(int endSpinner);
}
