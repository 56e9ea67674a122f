/*
 * Sets up the application once per process: it stores the instance for static access and then runs
 * startup steps in a fixed order. The chart library goes first, with its colour mode mapped from
 * the user's rise/fall colour setting, and logging, version, WebView, crash reporting, analytics
 * and push follow.
 */
package com.garvoria.hold;

import android.app.Application;

import com.garvoria.hold.chart.HoldChart;
import com.garvoria.hold.chart.util.SpUtil;
import com.garvoria.hold.common.constant.RiseAndFallColor;
import com.garvoria.hold.common.util.VersionUtil;
import com.garvoria.hold.common.wrapper.AnalysisEventWrap;
import com.garvoria.hold.common.wrapper.AppLog;
import com.garvoria.hold.common.wrapper.BuglyHelper;
import com.garvoria.hold.common.wrapper.PushPlatform;
import com.garvoria.hold.common.wrapper.UserLoader;
import com.garvoria.hold.common.wrapper.WebViewPlatform;

public class HoldApplication extends Application {

    /**
     * Null until onCreate runs, so get() must not be relied on before the application is created.
     */
    private static HoldApplication sInstance;

    public static HoldApplication get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer runs, so anything below that reaches get() sees a
        // non-null instance.
        sInstance = this;
        // 图表的 Context 要在任何图表类加载之前设置，SpUtil 加载时会读取它
        HoldChart.initChart(this, UserLoader.getDisplayRfColor(this) == RiseAndFallColor.RED_RISE_GREEN_FALL
                ? HoldChart.COLOR_MODE_GREEN_DROP_RED_UP : HoldChart.COLOR_MODE_GREEN_UP_RED_DROP);
        SpUtil.initContext(this);
        AppLog.init();
        VersionUtil.init(this);
        WebViewPlatform.init(this);
        BuglyHelper.init(this);
        AnalysisEventWrap.initSensorData(this);
        PushPlatform.init(this);
    }
}
