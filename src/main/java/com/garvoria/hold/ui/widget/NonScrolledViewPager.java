/*
 * Returning false from both touch methods means the pager never takes touches from its pages and
 * never reacts to swipes itself. Pages change only through setCurrentItem, while child views still
 * get their touches.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的ViewPager, 只能通过 setCurrentItem (如TabLayout) 切换页面
 */
public class NonScrolledViewPager extends ViewPager {

    public NonScrolledViewPager(Context context) {
        super(context);
    }

    public NonScrolledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
