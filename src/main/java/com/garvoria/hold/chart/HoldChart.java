/*
 * Static global settings for the chart: the Application context and the up/down color mode.
 * initChart sets both, setColorMode changes only the mode, and the mode stays
 * COLOR_MODE_GREEN_UP_RED_DROP until either one is called.
 */
package com.garvoria.hold.chart;

import android.app.Application;

import androidx.annotation.IntDef;

public class HoldChart {
    public static Application mApplicationContext;

    public static final int COLOR_MODE_GREEN_UP_RED_DROP = 1;
    public static final int COLOR_MODE_GREEN_DROP_RED_UP = 2;

    /**
     * Lets lint reject int arguments other than the two color-mode constants on parameters
     * annotated with ColorMode.
     */
    @IntDef(value = {COLOR_MODE_GREEN_UP_RED_DROP, COLOR_MODE_GREEN_DROP_RED_UP})
    public @interface ColorMode {
    }

    public static void initChart(Application mApplicationContext, @ColorMode int colorMode) {
        HoldChart.mApplicationContext = mApplicationContext;
        mColorMode = colorMode;
    }

    public static int mColorMode = COLOR_MODE_GREEN_UP_RED_DROP;
    public static void setColorMode(@ColorMode int colorMode) {
        mColorMode = colorMode;
    }
}
