/*
 * Gives the chart fling velocity limits read from the platform, a whole-number formatter for
 * parameters, and conversion of dimension values to pixels.
 */
package com.garvoria.hold.chart.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.garvoria.hold.chart.HoldChart;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class GlobalHelper {
    /**
     * These start values are overwritten in the static block below when the class is first
     * initialized.
     */
    private static int mMinimumFlingVelocity = 50;

    private static int mMaximumFlingVelocity = 8000;

    public static final RoundingMode ROUNDING_MODE_FOR_FORMAT_UTIL = RoundingMode.DOWN;

    private static final String DF_PARAM = "#";

    static {
        // Runs once, when the class is first used, and reads HoldChart.mApplicationContext at that
        // moment; the platform scales both velocities to the screen density.
        ViewConfiguration configuration = ViewConfiguration
                .get(HoldChart.mApplicationContext);
        mMinimumFlingVelocity = configuration
                .getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration
                .getScaledMaximumFlingVelocity();
    }

    public static float getMaximumFlingVelocity() {
        return mMaximumFlingVelocity;
    }

    public static int getMinimumFlingVelocity() {
        return mMinimumFlingVelocity;
    }

    /**
     * Truncates toward zero with no decimals, so 12.9 gives "12" and -12.9 gives "-12"; each call
     * builds its own DecimalFormat.
     */
    public static String formatParam(double param) {
        DecimalFormat format = new DecimalFormat(DF_PARAM);
        format.setRoundingMode(ROUNDING_MODE_FOR_FORMAT_UTIL);
        return format.format(param);
    }

    public static float getRawSize(int unit, float size) {
        return getRawSize(null, unit, size);

    }

    /**
     * A null context falls back to system resources. The unit is a TypedValue.COMPLEX_UNIT_ value,
     * so 16 in dp at density 2.0 gives 32 pixels.
     */
    public static float getRawSize(Context c, int unit, float size) {
        Resources res;
        if (c == null) {
            res = Resources.getSystem();
        } else {
            res = c.getResources();
        }

        return TypedValue.applyDimension(unit, size, res.getDisplayMetrics());
    }

}
