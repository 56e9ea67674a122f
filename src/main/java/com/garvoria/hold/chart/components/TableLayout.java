/*
 * Stacks the group's areas vertically at full width. measure gives each area after the first a
 * quarter of the height and the first the remainder. layout places them top to bottom by measured
 * height. drawGrid draws a vertical line at the first area's right edge below the candlestick
 * header and a horizontal line at the top of each later area. measure must run before layout,
 * since layout reads the measured sizes.
 */
package com.garvoria.hold.chart.components;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garvoria.hold.chart.renderer.CandlestickInfoPlotter;
import com.garvoria.hold.chart.theme.Theme;

public class TableLayout extends AreaGroup {
    private final Paint mGridPaint;
    private ChartManager mChartManager;

    public TableLayout(ChartManager cm, String name) {
        super(name);
        mChartManager = cm;
        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setTheme(Theme theme) {
        mGridPaint.setColor(theme.getLineColor(3));
    }

    @Override
    public void measure(int maxw, int maxh) {
        setMeasuredDimension(maxw, maxh);
        final int areaCount = mAreas.size();
        // For example, height 800 with three areas gives 200 each to areas 2 and 1 and 400 to area
        // 0. With five areas the first gets zero, and at least one area is needed for heights[0].
        final int areaHeight1 = maxh / 4;
        int[] heights = new int[areaCount];

        for (int i = areaCount - 1; i > 0; i--) {
            heights[i] = areaHeight1;
            maxh -= areaHeight1;
        }
        heights[0] = maxh;

        for (int i = 0; i < mAreas.size(); i++) {
            mAreas.get(i).measure(maxw, heights[i]);
        }
    }

    @Override
    public void layout(int left, int top, int right, int bottom,
            boolean force) {
        super.layout(left, top, right, bottom, force);
        if (mAreas.size() < 1)
            return;
        int width1 = mAreas.get(0).getMeasuredWidth();

        // A change in the group forces every child to lay out again even when the caller did not
        // ask for it.
        if (!force) 
            force = isChanged();
        // Every area takes the first area's measured width.
        right = left + width1;

        for (int i = 0; i < mAreas.size(); i++) {
            Area a = mAreas.get(i);
            bottom = top + a.getMeasuredHeight();
            a.layout(left, top, right, bottom, force);
            top = bottom;
        }
    }

    /**
     * Draw grid for the group.
     * @param canvas draw the grid on the specified canvas.
     */
    @Override 
    public void drawGrid(Canvas canvas) {

        if (mAreas.size() < 1)
            return;

        // height of the candlestick info header
        final int candlestickHeight = CandlestickInfoPlotter.getHeight();

        Area area = mAreas.get(0);
        // Starts below the candlestick info header so the line does not cross it.
        canvas.drawLine(area.getRight(), getTop() + candlestickHeight,
                area.getRight() , getBottom(),
                mGridPaint);

        for (int i = 1; i < mAreas.size(); i++) {
            area = mAreas.get(i);
            canvas.drawLine(getLeft(), area.getTop(),
                    getRight(), area.getTop(),
                    mGridPaint);
        }
    }
}
