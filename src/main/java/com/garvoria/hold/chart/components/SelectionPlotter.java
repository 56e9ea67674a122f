/*
 * Draws a dashed vertical line through the centre of the selected timeline item, spanning its
 * area. It does nothing when no item is selected. The colour is the theme's first line colour.
 */
package com.garvoria.hold.chart.components;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.garvoria.hold.chart.renderer.CandlestickInfoPlotter;
import com.garvoria.hold.chart.theme.Theme;

public class SelectionPlotter extends Plotter {
    private final Paint mPaint;


    public SelectionPlotter(ChartManager cm, final  String name) {
        super(cm, name);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 2 on, 1 off, 1 on, 1 off, 2 on and 1 off dip, with drawing starting 1
        // dip into the pattern.
        float intervals[] = new float[] { 
            dipToPx(2), dipToPx(1), dipToPx(1), dipToPx(1), dipToPx(2), dipToPx(1)
        };
        mPaint.setPathEffect(new DashPathEffect(intervals, dipToPx(1)));
    }

    @Override
    public void setup() {


    }

    @Override
    public void setup(Theme theme) {
        mPaint.setColor(theme.getLineColor(0));
    }

    @Override
    public void draw(Canvas canvas) {
        final ChartManager cm = getChartManager();

        Timeline tl = cm.Timelines.get(getDataSourceName());
        // A negative selected index means no selection.
        if (tl.getSelectedIndex() < 0)
            return;

        Area area = cm.Areas.get(getAreaName());
        int x = tl.toItemCenter(tl.getSelectedIndex());
        int top = area.getTop();
        // Areas whose name ends in .main leave room for the candlestick info header, so the line
        // starts below it.
        if (getAreaName().endsWith(".main")) {
            top += CandlestickInfoPlotter.getHeight();
        }
        canvas.drawLine(x, top, x, area.getBottom(), mPaint);
    }
}
