/*
 * Fills the main chart area's background with the inherited paint. It finds the area, timeline and
 * range by the name prefixes this plotter carries.
 */
package com.garvoria.hold.chart.components;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.garvoria.hold.chart.renderer.BackgroundPlotter;

public class MainAreaBackgroundPlotter extends BackgroundPlotter {
    /**
     * Counted back from the last index, so the fill starts at the third-last item.
     */
    private static final int lastIndex = 2;

    public MainAreaBackgroundPlotter(ChartManager cm, String name) {
        super(cm, name);
    }
    @Override
    public void draw(Canvas canvas) {
        ChartManager cm = getChartManager();
        Area area = cm.Areas.get(getAreaName());
        Timeline timeline  = cm.Timelines.get(getDataSourceName());
        Range range = cm.Ranges.get(getAreaName());
        final Rect mainRect = area.getRect();

        // Only when area, timeline and range are all unchanged is the left edge moved to that
        // item's column, or to the first index if there are fewer items. The fill then covers only
        // that trailing span.
        if (!area.isChanged() && !timeline.isUpdated() && !range.isUpdated()) {
            mainRect.left = timeline.toColumnLeft(Math.max(timeline.getFirstIndex(), timeline.getLastIndex() - lastIndex));
        }

        canvas.drawRect(mainRect, mPaint);
    }

}
