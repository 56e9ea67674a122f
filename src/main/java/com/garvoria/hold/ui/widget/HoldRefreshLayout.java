/*
 * Pull-to-refresh layout built on SmartRefreshLayout that adds a programmatic refresh() and its
 * own refreshing sequence. refresh() animates the spinner from its current offset to the midpoint
 * between the header height and the maximum drag height. At the animation's start it marks the
 * refresh as manual and puts the kernel into the refreshing state. The overridden
 * setStateRefreshing() settles the header at mHeaderHeight and then notifies listeners, skipping
 * mRefreshListener.onRefresh once when the shared isManualRefresh flag is set.
 */
package com.garvoria.hold.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.garvoria.hold.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class HoldRefreshLayout extends SmartRefreshLayout {

    /**
     * Set when refresh() starts its animation and cleared in setStateRefreshing's end callback;
     * while it is set, the refresh listener's onRefresh is not called.
     */
    private boolean isManualRefresh = false;

    public HoldRefreshLayout(Context context) {
        this(context, null);
    }

    public HoldRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoldRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replaces the header height set by the superclass with the dimen_35 resource in pixels;
        // every offset below is derived from it.
        mHeaderHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_35);
    }

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            HoldRefreshLayout.this.mKernel.moveSpinner((int) animation.getAnimatedValue(), true);
        }
    };

    private Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Pins the spinner at the same target that refresh() animates to, (rate / 2 + 0.5) ×
            // height. A 100 px header with rate 2.5 gives 175 px, and a zero height gives 0.
            HoldRefreshLayout.this.mKernel.moveSpinner((int) (1.0f * mHeaderHeight * ((mHeaderMaxDragRate / 2 + 0.5f) * mHeaderHeight) / (mHeaderHeight == 0 ? 1 : mHeaderHeight)), true);
            overSpinner();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Removes itself because this single listener object is added to the animator of every
            // refresh() call.
            animation.removeListener(this);
            // No real touch happened, so the horizontal centre is recorded as the last touch x.
            mLastTouchX = getMeasuredWidth() / 2;
            isManualRefresh = true;
            mKernel.setState(RefreshState.Refreshing);
        }
    };

    public void refresh() {
        // Starts only from an idle layout with refresh enabled; otherwise the call does nothing.
        if (mState == RefreshState.None && isEnableRefreshOrLoadMore( mEnableRefresh)) {
            ValueAnimator animator = ValueAnimator.ofInt(mSpinner, (int) (1.0f * mHeaderHeight * ((mHeaderMaxDragRate / 2 + 0.5f) * mHeaderHeight) / (mHeaderHeight == 0 ? 1 : mHeaderHeight)));
            animator.setDuration(mReboundDuration);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animatorUpdateListener);
            animator.addListener(animatorListener);
            animator.start();
        }
    }

    @Override
    protected void setStateRefreshing() {

        // Runs once the spinner reaches mHeaderHeight, or directly when no animator was returned.
        // It moves to Refreshing and starts the header's refreshing animation.
        final AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLastOpenTime = System.currentTimeMillis();
                HoldRefreshLayout.this.notifyStateChanged(RefreshState.Refreshing);
                if (mRefreshListener != null) {
                    if (!isManualRefresh)
                        mRefreshListener.onRefresh(HoldRefreshLayout.this);
                    isManualRefresh = false;
                } else if (HoldRefreshLayout.this.mOnMultiPurposeListener == null) {
                    // With neither listener set, nothing would end the refresh, so it finishes
                    // itself after 3000 ms.
                    finishRefresh(3000);
                }
                if (mRefreshHeader != null) {
                    mRefreshHeader.onStartAnimator(HoldRefreshLayout.this, mHeaderHeight, (int) (mHeaderMaxDragRate * mHeaderHeight));
                }
                if (mOnMultiPurposeListener != null) {
                    if (mRefreshHeader instanceof RefreshHeader) {
                        mOnMultiPurposeListener.onRefresh(HoldRefreshLayout.this);
                        mOnMultiPurposeListener.onHeaderStartAnimator((RefreshHeader)mRefreshHeader, mHeaderHeight, (int) (mHeaderMaxDragRate * mHeaderHeight));
                    }
                }
            }
        };
        HoldRefreshLayout.this.notifyStateChanged(RefreshState.RefreshReleased);
        ValueAnimator animator = mKernel.animSpinner(mHeaderHeight);
        if (animator != null) {
            animator.addListener(listener);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(HoldRefreshLayout.this, mHeaderHeight, (int) (mHeaderMaxDragRate * mHeaderHeight));
        }
        if (mOnMultiPurposeListener != null) {
            if (mRefreshHeader instanceof RefreshHeader) {
                mOnMultiPurposeListener.onHeaderReleased((RefreshHeader)mRefreshHeader, mHeaderHeight, (int) (mHeaderMaxDragRate * mHeaderHeight));
            }
        }
        // animSpinner returned no animator, so the end callback runs here, after the release
        // notifications above, keeping the released-then-refreshing order.
        if (animator == null) {
            listener.onAnimationEnd(null);
        }

    }
}
