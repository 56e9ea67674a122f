/*
 * Callback that asks an implementer to refresh its data on demand.
 */
package com.garvoria.hold.ui.module.main.news.timeline;

public interface OnManualRefreshCallback {
    /**
     * 手动刷新数据
     */
    void onManualRefresh();
}
