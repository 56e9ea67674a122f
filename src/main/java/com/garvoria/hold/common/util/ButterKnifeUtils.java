package com.garvoria.hold.common.util;

import android.view.View;

import butterknife.Action;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Android常用的ButterKnife扩展方法
 */

public final class ButterKnifeUtils {

    /**
     * Each visibility action sets the view first and then reports the same state to VdsAgent, so
     * the tracked visibility matches the view.
     */
    public static final Action<View> GONE = (view, index) -> {
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
    };

    public static final Action<View> VISIBLE = (view, index) -> {
        view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
    };

    public static final Action<View> INVISIBLE = (view, index) -> {
        view.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(view, View.INVISIBLE);
    };

    /**
     * Enable and disable change only the enabled flag; nothing is reported to VdsAgent.
     */
    public static final Action<View> DISABLE = (view, index) -> view.setEnabled(false);

    public static final Action<View> ENABLE = (view, index) -> view.setEnabled(true);

    private ButterKnifeUtils() {
    }
}
