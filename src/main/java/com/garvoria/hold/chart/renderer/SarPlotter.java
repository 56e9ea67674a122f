/*
 * Draws the SAR indicator as hollow circles, one per visible item, each at the y of the
 * indicator's first output. The values come from a CommProvider registered under the plotter's own
 * name. draw returns without drawing when the range is zero, or logs an error and returns when the
 * evaluation context size is -1 or smaller than the timeline's last index.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.Plotter;
import com.garvoria.hold.chart.components.Range;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.theme.Theme;

/**
 * SAR 指标画点类
 *
 */

public class SarPlotter extends Plotter {

    private Paint mSarPaint;

    public SarPlotter(ChartManager chartManager, String areaName) {
        super(chartManager, areaName);

        mSarPaint = new Paint();
        mSarPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setup(Theme theme) {
        // The circles take the theme's positive color.
        mSarPaint.setColor(theme.getPositiveColor());
    }

    @Override
    public void setup() {
    }

    @Override
    public void draw(Canvas canvas) {
        ChartManager manager = getChartManager();

        Area area = manager.Areas.get(getAreaName());
        Timeline timeline = manager.Timelines.get(getDataSourceName());
        Range range = manager.Ranges.get(getAreaName());
        if (range.getRange() == 0) {
            return;
        }

        CommProvider curve = (CommProvider) manager.DataProviders
                .get(getName());
        final int itemWidth = timeline.getColumnWidth();
        final int indexStart = timeline.getFirstIndex();
        final int indexStop = timeline.getLastIndex();
        final int weightedCount = curve.getIndicator().getEvaluationContext().size();
        // This check keeps outputExpr.execute(i) below the context size for every i the loop
        // visits.
        if (weightedCount == -1 || indexStop > weightedCount) {
            Log.e("SarPlotter", String.format("error: items size:%d, last:%d", weightedCount, indexStop));
            return;
        }

        int indexFirst = indexStart;
        // When the area, timeline and range are all unchanged, only the last ten items are
        // redrawn; a start of 0 and a stop of 50 gives a first index of 40.
        if (!area.isChanged() && !timeline.isUpdated() && !range.isUpdated()) {
            indexFirst = Math.max(indexFirst, indexStop - 10);
        }

        // x starts at the centre of the first drawn item and moves on by one column width per
        // item.
        int x = timeline.toItemCenter(indexFirst);
        // The radius is a third of the column width, so a 12 px column gives 4 px.
        float radius = itemWidth / 3f;
        OutputExpr outputExpr = curve.getIndicator().output(0);
        for (int i = indexFirst; i < indexStop; i++) {
            int y = range.toY(outputExpr.execute(i));
            // The item at indexStart is never drawn, so circles begin at the item after it.
            if (i > indexStart)
                canvas.drawCircle(x, y, radius, mSarPaint);
            x += itemWidth;
        }
    }

}
