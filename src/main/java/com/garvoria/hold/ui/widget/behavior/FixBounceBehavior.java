/*
 * Puts its own OverScroller into an ancestor's private scroller field so that a running app bar
 * fling can be aborted. During non-touch nested scrolling it stops that fling, ends the nested
 * scroll when the bar offset is 0, and then does the normal handling.
 */
package com.garvoria.hold.ui.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FixBounceBehavior extends AppBarLayout.Behavior {
    private OverScroller mScroller;

    /**
     * This constructor installs no scroller, so mScroller stays null and the null check in
     * onNestedPreScroll skips the abort.
     */
    public FixBounceBehavior() {
        super();
    }

    public FixBounceBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindScrollerValue(context);
    }

    private void bindScrollerValue(Context context) {
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(context);
        try {
            // The class three levels up the chain is the one looked up for the scroller field; if
            // the lookup or the set fails, the exception is swallowed and mScroller stays
            // uninstalled.
            Field field = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            field.setAccessible(true);
            field.set(this, mScroller);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            if (mScroller != null && mScroller.computeScrollOffset()) {
                mScroller.abortAnimation();
            }
            if (getTopAndBottomOffset() == 0) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }
}
