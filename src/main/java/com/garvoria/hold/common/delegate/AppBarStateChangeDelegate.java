/*
 * Turns AppBarLayout offset callbacks into three coarse states and tells a listener only when the
 * state changes. The delegate is registered as the layout's offset listener and keeps the last
 * state in mCurrentState. That field starts as IDLE, so a first callback at a partial offset
 * reports nothing, while a first callback at offset 0 reports expanded.
 */
package com.garvoria.hold.common.delegate;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarStateChangeDelegate implements AppBarLayout.OnOffsetChangedListener {
    private AppBarStateChangeListener mAppBarStateChangeListener;
    private State mCurrentState = State.IDLE;

    public AppBarStateChangeDelegate(AppBarStateChangeListener appBarStateChangeListener) {
        mAppBarStateChangeListener = appBarStateChangeListener;
    }

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Offset 0 means fully expanded, an offset whose magnitude reaches getTotalScrollRange means
     * collapsed, and anything in between is idle. With a range of 300, -150 gives IDLE and -300
     * gives COLLAPSED. The state is stored on every call, but the listener fires only on a
     * transition.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (mCurrentState != State.EXPANDED) {
                mAppBarStateChangeListener.onExpanded(appBarLayout);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                mAppBarStateChangeListener.onCollapsed(appBarLayout);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                mAppBarStateChangeListener.onIdle(appBarLayout);
            }
            mCurrentState = State.IDLE;
        }
    }

    public interface AppBarStateChangeListener {
        void onExpanded(AppBarLayout appBarLayout);

        void onCollapsed(AppBarLayout appBarLayout);

        void onIdle(AppBarLayout appBarLayout);
    }
}
