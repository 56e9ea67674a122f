/*
 * Fills the timeline area's rectangle with the theme's first background color, using the paint
 * inherited from BackgroundPlotter. The fill is repeated only when the area or the timeline
 * reports a change, so an unchanged frame leaves whatever was drawn before.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;

import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.theme.Theme;

/**
 * 绘制 timeline area background
 *
 */

public class TimelineAreaBackgroundPlotter extends BackgroundPlotter {

    public TimelineAreaBackgroundPlotter(ChartManager chartManager,
                                         String areaName) {
        super(chartManager, areaName);
    }

    @Override
    public void setup(Theme theme) {
        mPaint.setColor(theme.getBackgroundColor(0));
    }

    @Override
    public void draw(Canvas canvas) {
        ChartManager manager = getChartManager();

        Area area = manager.Areas.get(getAreaName());
        Timeline timeline = manager.Timelines.get(getDataSourceName());
        if (!area.isChanged() && !timeline.isUpdated()) {
            return;
        }
        canvas.drawRect(area.getRect(), mPaint);
    }

}
