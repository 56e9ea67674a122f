/*
 * A FrameLayout that adds no behaviour of its own. Its shorter constructors chain to the
 * three-argument one, with -1 as defStyleAttr.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ChartMenuView extends FrameLayout {
    public ChartMenuView(Context context) {
        this(context, null);
    }

    public ChartMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ChartMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
