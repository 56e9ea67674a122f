/*
 * Converts dp values to pixels.
 */
package com.garvoria.hold.chart.util;

import android.content.Context;
import android.content.res.Resources;

public class ViewUtil {

    private ViewUtil() {
    }

    /**
     * 按系统屏幕密度换算，不需要 Context
     */
    public static int dip2px(float dip) {
        // Adds 0.5 before the int cast to round: 10dp at density 2.75 is 27.5 + 0.5, which becomes
        // 28.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Not rounded, and uses this Context's density, which can differ from the system density.
     */
    public static float dip2px(Context context, int dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }
}
