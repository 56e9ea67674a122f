/*
 * Fills its area's rectangle with the theme's background color, looking up the area by name on
 * each draw. setup(Theme) must run before draw, or the paint keeps Paint's default black.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.Plotter;
import com.garvoria.hold.chart.theme.Theme;

public class BackgroundPlotter extends Plotter {
    protected final Paint mPaint = new Paint();

    public BackgroundPlotter(ChartManager charting, String name) {
        super(charting, name);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setup(Theme theme) {
        mPaint.setColor(theme.getBackgroundColor());
    }

    @Override
    public void setup() {

    }

    @Override
    public void draw(Canvas canvas) {
        ChartManager charting = getChartManager();
        Area plot = charting.Areas.get(getAreaName());
        canvas.drawRect(plot.getRect(), mPaint);
    }
}
