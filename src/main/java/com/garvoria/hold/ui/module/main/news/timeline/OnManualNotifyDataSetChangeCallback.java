/*
 * Callback that asks an implementer to notify that its data set changed.
 */
package com.garvoria.hold.ui.module.main.news.timeline;

public interface OnManualNotifyDataSetChangeCallback {
    /**
     * 手动通知数据变更
     */
    void onManualNotifyDataSetChange();
}
