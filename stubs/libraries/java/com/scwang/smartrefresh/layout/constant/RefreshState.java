/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
 * the states of the header. isOpening: the header is out (pulled, refreshing or finishing).
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false),
    PullDownToRefresh(true),
    ReleaseToRefresh(true),
    RefreshReleased(true),
    Refreshing(true),
    RefreshFinish(true);

    public final boolean isOpening;

    RefreshState(boolean isOpening) {
        this.isOpening = isOpening;
    }
}
