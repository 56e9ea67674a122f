/*
 * Holds stateless ButterKnife Action constants, each applying one fixed visibility or enabled
 * change to every view it is applied to, ignoring the index.
 */
package com.garvoria.hold.common.util;

import android.view.View;

import butterknife.Action;

/**
 * Android常用的ButterKnife扩展方法
 */

public final class ButterKnifeUtils {

    public static final Action<View> GONE = (view, index) -> {
        view.setVisibility(View.GONE);
    };

    public static final Action<View> VISIBLE = (view, index) -> {
        view.setVisibility(View.VISIBLE);
    };

    /**
     * Unlike GONE, INVISIBLE hides the view but keeps its space in the layout.
     */
    public static final Action<View> INVISIBLE = (view, index) -> {
        view.setVisibility(View.INVISIBLE);
    };

    /**
     * Enable and disable change only the enabled flag.
     */
    public static final Action<View> DISABLE = (view, index) -> view.setEnabled(false);

    public static final Action<View> ENABLE = (view, index) -> view.setEnabled(true);

    private ButterKnifeUtils() {
    }
}
