/*
 * Grid view that measures every row at full height, so it can sit inside a scrolling parent
 * without scrolling by itself.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 重写 Gridview 的 onMeasure()方法
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold alongside its mode
        // bits; with AT_MOST, the grid reports the full height of its rows.
        int MeasureSpec_HEIGHT = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, MeasureSpec_HEIGHT);
    }
}
