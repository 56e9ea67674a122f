/*
 * Acts as a SmartRefreshLayout header built from two stacked layouts: a pull row with arrow,
 * progress icon and state text, and a line of text shown once a refresh ends. onStateChanged swaps
 * the texts and icons as the user pulls, passes the release point and refreshes. onReleased or
 * onStartAnimator starts the progress spin once per refresh, guarded by mProgressAnimating.
 * onFinish hides the pull row, may animate in a success or error message, and stops the spin. The
 * next None or PullDownToRefresh state restores the pull row and clears the guard.
 */
package com.garvoria.hold.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.garvoria.hold.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Refresh Header.
 * 继承于FrameLayout,其中包含两个子View，一个是下拉刷新(RefreshingHeader)时的View,
 * 另一个是刷新完成后(RefreshedAfterHeader)的View.
 */
public class RefreshHeaderView extends FrameLayout implements RefreshHeader {

    /**
     * Bound in onFinishInflate through RefreshHeaderView_ViewBinding; every state callback
     * dereferences these fields.
     */
    @BindView(R.id.iv_state_arrow_icon) ImageView mIvStateArrowIcon;
    @BindView(R.id.iv_state_progress_icon) ImageView mIvStateProgressIcon;
    @BindView(R.id.tv_state_content) TextView mTvStateContent;
    @BindView(R.id.ll_refreshing_header_container) LinearLayout mLlRefreshingHeaderContainer;
    @BindView(R.id.tv_refreshed_after_header) TextView mTvRefreshedAfterHeader;

    /**
     * String resource IDs, not text; they are applied to the views only on state changes or in
     * onFinish. mRefreshedError has no XML attribute and changes only through setRefreshedError.
     */
    private int mNormalStateContent = R.string.pull_to_refresh;
    private int mReleaseStateContent = R.string.release_to_refresh;
    private int mRefreshingStateContent = R.string.refreshing;
    private int mRefreshedAfterContent = R.string.refreshed_after_content;
    private int mRefreshedError = R.string.net_status_error_unknown;

    // 刷新完成后的View是否显示
    private boolean mShowRefreshedAfterView = true;

    // Whether the progress animation has been started for the current refresh
    private boolean mProgressAnimating = false;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation order matters: the refreshing layout is added last, so the FrameLayout draws
        // it above the refreshed-after text.
        LayoutInflater.from(getContext()).inflate(R.layout.view_refreshed_after_header, this);
        LayoutInflater.from(getContext()).inflate(R.layout.view_refreshing_header, this);
        // Each text attribute falls back to the matching default string resource when absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RefreshHeader);
        mNormalStateContent = typedArray.getResourceId(R.styleable.RefreshHeader_normalStateText, R.string.pull_to_refresh);
        mReleaseStateContent = typedArray.getResourceId(R.styleable.RefreshHeader_releaseStateText, R.string.release_to_refresh);
        mRefreshingStateContent = typedArray.getResourceId(R.styleable.RefreshHeader_refreshingStateText, R.string.refreshing);
        mRefreshedAfterContent = typedArray.getResourceId(R.styleable.RefreshHeader_refreshedAfterText, R.string.refreshed_after_content);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The bound views exist only after this runs, so callbacks before it would find null
        // fields.
        ButterKnife.bind(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the pulled content rather than stay fixed.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        // Shares the start logic so whichever of the two callbacks runs first starts the spin.
        onStartAnimator(refreshLayout, height, extendHeight);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        // Returns when the progress animation has already started, so a second call does not start
        // another animation.
        if (mProgressAnimating) return ;
        mProgressAnimating = true;
        final ImageView iv = mIvStateProgressIcon;
        iv.setVisibility(View.VISIBLE);
        // drawable 可动画时直接启动，否则使用旋转动画
        final Drawable drawable = iv.getDrawable();
        if (drawable instanceof Animatable) {
            final Animatable animatable = (Animatable) drawable;
            animatable.start();
        } else {
            // When the drawable cannot animate itself, a long rotation stands in: 36000 degrees
            // over 100000 ms is 100 turns, about one turn per second on average.
            iv.animate().rotation(36000).setDuration(100000);
        }
    }

    /**
     * Switches to the result line and stops the progress; the returned value tells the refresh
     * layout how long to wait before closing.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // 隐藏下拉刷新时的view
        mLlRefreshingHeaderContainer.setVisibility(View.GONE);
        // 如果有刷新完成后的View,则显示出来
        if (mShowRefreshedAfterView) {
            mTvRefreshedAfterHeader.setVisibility(View.VISIBLE);
            if (success) {
                mTvRefreshedAfterHeader.setText(mRefreshedAfterContent);
            } else {
                mTvRefreshedAfterHeader.setText(mRefreshedError);
            }
            // Pops the message in over 200 ms, widening from 0.3 to full scale while fading from
            // transparent to opaque, with a linear interpolator.
            YoYo.with(new BaseViewAnimator() {
                @Override
                protected void prepare(View target) {
                    getAnimatorAgent().playTogether(
                            ObjectAnimator.ofFloat(target, "scaleX", 0.3f, 0.475f, 1f),
                            ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 1f)
                    );
                }
            }).interpolate(new LinearInterpolator())
                    .duration(200)
                    .playOn(mTvRefreshedAfterHeader);
        }
        // 停止下拉刷新的Progress
        mProgressAnimating = false;
        final ImageView iv = mIvStateProgressIcon;
        final Drawable drawable = iv.getDrawable();
        if (drawable instanceof Animatable) {
            final Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            // A zero-length animation to rotation 0 replaces the long spin, so the icon is upright
            // when shown again.
            iv.animate().rotation(0).setDuration(0);
        }
        iv.setVisibility(View.GONE);
        return 1000; // 1000毫秒表示延迟
    }


    /**
     * RefreshLayout State Callback
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here leave the header views unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTvRefreshedAfterHeader.setVisibility(View.GONE);
                mTvRefreshedAfterHeader.setText(mRefreshedAfterContent);
                mLlRefreshingHeaderContainer.setVisibility(View.VISIBLE);
                mTvStateContent.setText(mNormalStateContent);
                // 重置 arrow 动画和 progress 动画
                mProgressAnimating = false;
                // Clearing the guard and hiding the progress icon lets the next release start a
                // fresh spin.
                mIvStateProgressIcon.setVisibility(View.GONE);
                mIvStateArrowIcon.setVisibility(View.VISIBLE);
                // Turns the arrow back from 180 degrees if it was flipped on ReleaseToRefresh.
                mIvStateArrowIcon.animate().rotation(0);
                break;
            case ReleaseToRefresh:
                mTvStateContent.setText(mReleaseStateContent);
                // Flips the arrow to show that letting go will start the refresh.
                mIvStateArrowIcon.animate().rotation(180);
                break;
            case Refreshing:
            // Both states show the refreshing text and swap the arrow for the progress icon; the
            // spin itself starts in onStartAnimator.
            case RefreshReleased:
                // scrolling to refreshing
                mTvRefreshedAfterHeader.setVisibility(View.GONE);
                mTvStateContent.setVisibility(View.VISIBLE);
                mTvStateContent.setText(mRefreshingStateContent);
                mIvStateArrowIcon.setVisibility(View.GONE);
                mIvStateProgressIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    /**
     * Stops both view animators and a running animatable drawable so nothing keeps animating after
     * the header leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final ImageView arrowIv = mIvStateArrowIcon;
        final ImageView progressIv = mIvStateProgressIcon;
        // 取消正在进行的Animation
        arrowIv.animate().cancel();
        progressIv.animate().cancel();
        // drawable is Animatable
        final Drawable drawable = progressIv.getDrawable();
        if (drawable instanceof Animatable) {
            final Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    /**
     * The setters for content IDs affect only the next state change or onFinish that uses them,
     * not the text already shown.
     */
    public void setNormalStateContent(int normalStateContent) {
        mNormalStateContent = normalStateContent;
    }

    public void setReleaseStateContent(int releaseStateContent) {
        mReleaseStateContent = releaseStateContent;
    }

    public void setRefreshingStateContent(int refreshingStateContent) {
        mRefreshingStateContent = refreshingStateContent;
    }

    public void setRefreshedAfterContent(int refreshedAfterContent) {
        mRefreshedAfterContent = refreshedAfterContent;
    }

    /**
     * 在控制中动态改变RefreshedAfter的文字
     */
    public void setRefreshedAfterText(int text) {
        // Changes the text at once, but onFinish and the None/PullDownToRefresh states overwrite
        // it.
        mTvRefreshedAfterHeader.setText(text);
    }

    /**
     * Only this sets the flag, and nothing here sets it back, so the result line stays hidden for
     * the rest of this view's life.
     */
    public void hideRefreshedAfterView() {
        mShowRefreshedAfterView = false;
    }

    public void setRefreshedError(int refreshedError) {
        mRefreshedError = refreshedError;
    }

}
