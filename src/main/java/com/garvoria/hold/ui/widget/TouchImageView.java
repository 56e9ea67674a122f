/*
 * Zooms and pans by changing the view's own scale and translation, not an image matrix. Every
 * touch goes to the pinch detector, and to the gesture detector only while no pinch is in
 * progress. Both detectors end in setScale, which clamps the scale to 1..4 and recentres the view
 * at 1. Panning works only when zoomed in, and swipe-to-finish works only at original size.
 */
package com.garvoria.hold.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放、放大后拖动的ImageView. 单击交给点击监听, 双击在原大与2倍间切换,
 * 原大时向下快速滑动回调 OnFinishPageListener 关闭页面.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mGestureDetector;
    private OnFinishPageListener mFinishPageListener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous event, so multiplying by the current
                // scale accumulates it: 1.5 then 1.2 gives 1.8.
                setScale(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is needed for the detector to deliver taps, scrolls and
                // flings for the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This fires only after the double-tap timeout passes with no second tap, so a
                // double tap does not also click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1, including 4, goes back to 1; from 1 it goes to 2.
                setScale(getScaleX() > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScaleX() > MIN_SCALE) {
                    // 平移不超出放大后多出的范围
                    float maxX = getWidth() * (getScaleX() - 1) / 2;
                    float maxY = getHeight() * (getScaleY() - 1) / 2;
                    setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - distanceX)));
                    setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - distanceY)));
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Positive velocityY means downward: velocityY 3000 with velocityX -500 finishes
                // the page, while a mostly sideways fling does not.
                if (getScaleX() <= MIN_SCALE && velocityY > Math.abs(velocityX) && mFinishPageListener != null) {
                    mFinishPageListener.onFinishPage();
                }
                return true;
            }
        });
    }

    private void setScale(float scale) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        setScaleX(scale);
        setScaleY(scale);
        if (scale == MIN_SCALE) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleGestureDetector.onTouchEvent(event);
        if (!mScaleGestureDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public void setFinishPageListener(OnFinishPageListener finishPageListener) {
        mFinishPageListener = finishPageListener;
    }

    public interface OnFinishPageListener {
        void onFinishPage();
    }
}
