/*
 * Draws a horizontal gridline at each gradation of the area's range. Each line runs from the
 * area's left edge to just short of the space the range labels need on the right. Nothing is drawn
 * for the area named "ds.indic0" or when the range has zero span. When the area, timeline and
 * range are unchanged, drawing is clipped to the columns of the last ten items and the clip is
 * restored afterwards.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.Plotter;
import com.garvoria.hold.chart.components.Range;
import com.garvoria.hold.chart.components.RangePlotter;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.theme.Theme;

public class GridPlotter extends Plotter {
    private final Paint mPaint = new Paint();

    public GridPlotter(ChartManager  chartManager, String name) {
        super(chartManager, name);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
    }

    @Override
    public void setup() {

    }

    @Override
    public void setup(Theme theme) {
        mPaint.setColor(theme.getLineColor(5));
    }

    @Override
    public void draw(Canvas canvas) {
        String areaName = getAreaName();
        if("ds.indic0".equals(areaName))
            return;

        ChartManager  chartManager = getChartManager();

        Area area = chartManager.Areas.get(getAreaName());
        Timeline timeline = chartManager.Timelines.get(getDataSourceName());
        Range range = chartManager.Ranges.get(getAreaName());
        if (range.getRange() == 0)
            return;

        int xLeft = area.getLeft();
        int xRight = area.getRight();
        int changed = 0;
        if(!area.isChanged() && !timeline.isUpdated() && !range.isUpdated()) {
            int first = Math.max(timeline.getFirstIndex(), timeline.getLastIndex() - 10);
            changed = 1;
            canvas.save();
            canvas.clipRect(timeline.toItemLeft(first), area.getTop(), area.getRight(), area.getBottom());
        }
        RangePlotter rPlotter = (RangePlotter)chartManager.Plotters.get(areaName + ".r");
        // The label width is measured at the range's maximum value by the RangePlotter named after
        // the area plus ".r". If that plotter is absent, the lines still stop 2×RIGHT_PADDING
        // short of the right edge.
        int requiredWidth = rPlotter != null ? rPlotter.getRequiredWidth(range.getMaxValue()) : 0;
        xRight -= requiredWidth + RangePlotter.RIGHT_PADDING * 2;

        for (Double grad : range.getGradations()) {
            // Each gradation is mapped to a pixel y by the same range the other plotters in the
            // area use, so the gridlines line up with the drawn values.
            float y = range.toY(grad);
            canvas.drawLine(xLeft, y, xRight, y, mPaint);
        }

        if(changed == 1)
            canvas.restore();
    }
}
