/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves, written
 * from the project's callers (HoldRefreshLayout, RefreshHeaderView and the screens): a layout
 * holding a content view and, above it, a header view (the child implementing RefreshInternal).
 * Pulling the content down past the header height and letting go starts a refresh
 * (setStateRefreshing, which calls the OnRefreshListener); finishRefresh closes the header again.
 * There is no load-more footer: setEnableLoadMore only keeps the flag.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** How far the content moves down while refreshing, in px. */
    protected int mHeaderHeight;
    /** The furthest pull, as a multiple of mHeaderHeight. */
    protected float mHeaderMaxDragRate = 2.5f;
    protected int mReboundDuration = 300;
    /** The current downward offset of content and header, in px. */
    protected int mSpinner;
    protected RefreshState mState = RefreshState.None;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected float mLastTouchX;
    protected long mLastOpenTime;
    protected RefreshInternal mRefreshHeader;
    protected OnRefreshListener mRefreshListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;
    protected RefreshKernel mKernel = new Kernel();

    private View mContent;
    private ValueAnimator mReboundAnimator;
    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeaderHeight = (int) (100 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader == null && child instanceof RefreshInternal) {
                mRefreshHeader = (RefreshInternal) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mRefreshHeader != null) mRefreshHeader.onInitialized(mKernel, mHeaderHeight, getExtendHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == mContent) {
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View header = mRefreshHeader == null ? null : mRefreshHeader.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The header sits just above the top edge and comes into view as the spinner grows.
            int childTop = child == header ? top - child.getMeasuredHeight() : top;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    // ---- pulling ----

    private boolean canPull() {
        return mEnableRefresh && mState == RefreshState.None && mContent != null && !canScrollUp(mContent);
    }

    /** True when the content, or a view inside it, is scrolled away from its top. */
    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = event.getY();
                mLastTouchX = event.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                break;
        }
        return mDragging;
    }

    private void startDragIfPulled(MotionEvent event) {
        if (!mDragging && event.getY() - mTouchY > mTouchSlop && canPull()) {
            mDragging = true;
            mTouchY = event.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = event.getY();
                mLastTouchX = event.getX();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(event);
                    return true;
                }
                // The content follows the finger at half speed, up to the maximum drag.
                int spinner = (int) Math.min(Math.max(0, (event.getY() - mTouchY) / 2), getExtendHeight());
                // The spinner above is simply half the finger's travel, cut off at
                // getExtendHeight; the library instead damps the pull along a curve that nears the
                // maximum drag height ever more slowly.
                mKernel.moveSpinner(spinner, true);
                notifyStateChanged(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        mKernel.setState(RefreshState.Refreshing);
                    } else {
                        overSpinner();
                    }
                }
                return true;
        }
        return true;
    }

    // ---- refresh states ----

    private int getExtendHeight() {
        return (int) (mHeaderMaxDragRate * mHeaderHeight);
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, oldState, state);
        if (mOnMultiPurposeListener != null) mOnMultiPurposeListener.onStateChanged(this, oldState, state);
    }

    /** Opens the header to mHeaderHeight, then is Refreshing and calls the refresh listener. */
    protected void setStateRefreshing() {
        notifyStateChanged(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) mRefreshHeader.onReleased(this, mHeaderHeight, getExtendHeight());
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLastOpenTime = System.currentTimeMillis();
                notifyStateChanged(RefreshState.Refreshing);
                // With neither listener set, the refresh here stays open until finishRefresh is
                // called; the library in that case closes it by itself after about three seconds.
                if (mRefreshListener != null) mRefreshListener.onRefresh(SmartRefreshLayout.this);
                if (mOnMultiPurposeListener != null) mOnMultiPurposeListener.onRefresh(SmartRefreshLayout.this);
                if (mRefreshHeader != null) mRefreshHeader.onStartAnimator(SmartRefreshLayout.this, mHeaderHeight, getExtendHeight());
            }
        };
        ValueAnimator animator = mKernel.animSpinner(mHeaderHeight);
        if (animator != null) animator.addListener(listener); else listener.onAnimationEnd(null);
    }

    /** Brings the spinner back where the state wants it: the header height while refreshing, else closed. */
    protected void overSpinner() {
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            mKernel.animSpinner(mHeaderHeight);
        } else if (mState != RefreshState.RefreshFinish) {
            closeHeader();
        }
    }

    private void closeHeader() {
        ValueAnimator animator = mKernel.animSpinner(0);
        if (animator == null) {
            notifyStateChanged(RefreshState.None);
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                notifyStateChanged(RefreshState.None);
            }
        });
    }

    /** Starts a refresh as a pull would, when idle and enabled. */
    public boolean autoRefresh() {
        // Here the state goes straight to setStateRefreshing, with no pull states and no delay;
        // the library's autoRefresh first animates the header open as if pulled and passes through
        // the pull states.
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        mKernel.setState(RefreshState.Refreshing);
        return true;
    }

    public RefreshLayout finishRefresh() {
        // No wait here; the library's no-argument finishRefresh delays so the header stays open
        // for about 300 ms after mLastOpenTime. mLastOpenTime is set but not read in this class.
        return finishRefresh(0);
    }

    /**
     * After delayed ms, a refresh in progress finishes: the header's onFinish runs and, after the
     * time it returns, the header closes and the state goes back to None.
     */
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.RefreshReleased) {
                    // Still opening: finish once it is open.
                    postDelayed(this, mReboundDuration);
                    return;
                }
                if (mState != RefreshState.Refreshing) return;
                notifyStateChanged(RefreshState.RefreshFinish);
                int keepOpen = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(SmartRefreshLayout.this, true);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeHeader();
                    }
                }, keepOpen);
            }
        }, delayed);
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

    public boolean isEnableRefreshOrLoadMore(boolean enable) {
        // The argument is returned unchanged; the library also answers false when pure scroll mode
        // is on, a mode this class does not have.
        return enable;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    private class Kernel implements RefreshKernel {

        @Override
        public RefreshKernel setState(RefreshState state) {
            if (state == RefreshState.Refreshing) {
                setStateRefreshing();
            } else {
                notifyStateChanged(state);
            }
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            mSpinner = spinner;
            if (mContent != null) mContent.setTranslationY(spinner);
            if (mRefreshHeader != null) {
                mRefreshHeader.getView().setTranslationY(spinner);
                float percent = mHeaderHeight == 0 ? 0 : spinner / (float) mHeaderHeight;
                mRefreshHeader.onMoving(isDragging, percent, spinner, mHeaderHeight, getExtendHeight());
            }
            return this;
        }

        @Override
        public ValueAnimator animSpinner(int endSpinner) {
            if (mReboundAnimator != null) {
                ValueAnimator running = mReboundAnimator;
                mReboundAnimator = null;
                running.cancel();
            }
            if (mSpinner == endSpinner) return null;
            ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
            animator.setDuration(mReboundDuration);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    moveSpinner((int) animation.getAnimatedValue(), false);
                }
            });
            mReboundAnimator = animator;
            animator.start();
            return animator;
        }
    }
}
