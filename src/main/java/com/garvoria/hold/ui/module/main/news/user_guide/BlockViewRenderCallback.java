/*
 * Callback pair: one call renders a view and the other removes it.
 */
package com.garvoria.hold.ui.module.main.news.user_guide;

public interface BlockViewRenderCallback {
    void onRenderView();
    void onRemoveView();
}
