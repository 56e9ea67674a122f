/*
 * Draws each indicator output as a polyline joining the centres of consecutive visible columns. x
 * comes from the timeline, and each output value is mapped to y through the area's range. yBase
 * keeps the previous y for each output and yAccessory the current one, and the current values
 * become the previous ones after every step. Paints are created on demand for each output index
 * from the theme stored by setup(Theme). That call clears the cache, so the next draw recolours
 * the lines.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.garvoria.hold.chart.Indicator.Indicator;
import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.DataProvider;
import com.garvoria.hold.chart.components.Plotter;
import com.garvoria.hold.chart.components.Range;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.theme.Theme;

import java.util.ArrayList;

public class CommPlotter extends Plotter {
    private String TAG = getClass().getSimpleName();

    private Theme mTheme;
    private ArrayList<Paint> mIndicatorPaint;

    public CommPlotter(ChartManager chartManager, String name) {
        super(chartManager, name);
        mIndicatorPaint = new ArrayList<Paint>(4);
    }

    @Override
    public void setup() {

    }

    @Override
    public void setup(Theme theme) {
        mTheme = theme;
        mIndicatorPaint.clear();
    }

    @Override
    public void draw(Canvas canvas) {
        ChartManager chartManager = getChartManager();

        Area area = chartManager.Areas.get(getAreaName());
        Timeline timeline = chartManager.Timelines.get(getDataSourceName());
        Range range = chartManager.Ranges.get(getAreaName());
        // A range with zero span cannot map values to y, so nothing is drawn.
        if (range.getRange() == 0)
            return;

        DataProvider provider = chartManager.DataProviders.get(getName());
        Indicator indicator = provider.getIndicator();
        int columnWidth = timeline.getColumnWidth();
        int first = timeline.getFirstIndex();
        int last = timeline.getLastIndex();
        int evaluateSize = indicator.getEvaluationContext().size();
        // last is exclusive, so a larger value would ask the outputs for items that were never
        // evaluated.
        if (evaluateSize == -1 || last > evaluateSize) {
            Log.e(TAG, String.format("error: items size:%d, last:%d", evaluateSize, last));
            return;
        }

        int start = first;
        if(!area.isChanged() && !timeline.isUpdated() && !range.isUpdated())
            start = Math.max(first, last-10);
        // x coordinate of the first item to draw
        int xCenter = timeline.toItemCenter(start);
        int xCenterLast;
        int count = indicator.getOutputCount();
        int[] yBase = new int[count];
        int[] yAccessory = new int [count];
        // get the previous x coordinate and y coordinates.
        if(start > 0) {
            // When drawing starts after index 0, the y values of item start-1 seed yBase, so the
            // first new segment joins the line already drawn in the previous column.
            xCenterLast = xCenter - columnWidth;
            for (int i = 0; i < count; i++)
                yBase[i] = range.toY(indicator.output(i).execute(start-1));
            log(start,yBase);
        }
        else
            xCenterLast = 0;

        // On each step xCenterLast takes the current xCenter, and then xCenter moves one column to
        // the right.
        for(int index=start;index<last;index++, xCenterLast=xCenter, xCenter += columnWidth)
        {
            for (int i = 0; i < count; i++) {
                yAccessory[i] = range.toY(indicator.output(i).execute(index));
                // the first visible item has no previous point, so no line leads into it
                if(index > first)
                {
                    Paint p = getIndicatorPaint(i);
                    canvas.drawLine(xCenterLast, yBase[i], xCenter, yAccessory[i], p);
                }
                // The current y becomes the starting point of the next segment for this output.
                yBase[i] = yAccessory[i];
            }
            log(index,yAccessory);
        }
    }

    private void log(int index,int[] yBase) {
    }

    /**
     * Returns the cached paint for an output, or creates one in the theme's accessory colour
     * index+1. add(index, p) works because draw requests indices in rising order from 0, so on a
     * miss the index equals the list size. setup(Theme) must have run before this, because the
     * paint reads mTheme.
     */
    private Paint getIndicatorPaint(int index){
        Paint p;
        if (mIndicatorPaint.size() > index)
            p = mIndicatorPaint.get(index);
        else
        {
            p = new Paint();
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.FILL);
            p.setStrokeWidth(2);
            p.setColor(mTheme.getAccessoryColor(index+1));
            mIndicatorPaint.add(index,p);
        }
        return p;
    }
}
