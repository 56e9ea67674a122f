/*
 * Draws the close price as a continuous line with a filled band beneath it reaching the area's
 * bottom. The line runs from the area's left edge through each visible item's centre to the right
 * edge. When fewer than three items are drawn, it starts at the first point instead of the left
 * edge. When the area, timeline and range are unchanged, only the last ten items are redrawn, and
 * the canvas is clipped to their columns and restored afterwards. setup(Theme) must run first
 * because draw reads the line and shader colours from mTheme.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.Log;

import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.CandlestickDataProvider;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.DataSource;
import com.garvoria.hold.chart.components.Plotter;
import com.garvoria.hold.chart.components.Range;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.theme.Theme;

import java.util.ArrayList;

public class EMLinePlotter extends Plotter {
    private String TAG = getClass().getSimpleName();
    private Paint mPaint;
    private Paint mPaintShader;
    private Theme mTheme;

    public EMLinePlotter(ChartManager chartManager, String name) {
        super(chartManager, name);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);

        mPaintShader = new Paint();
        mPaintShader.setAntiAlias(true);
        mPaintShader.setStrokeWidth(2);
    }

    @Override
    public void setup() {

    }

    @Override
    public void setup(Theme theme) {
        mTheme = theme;
        mPaint.setColor(mTheme.getEMLineColor());
    }

    @Override
    public void draw(Canvas canvas) {
        ChartManager chartManager = getChartManager();

        Area area = chartManager.Areas.get(getAreaName());
        Timeline timeline = chartManager.Timelines.get(getDataSourceName());
        Range range = chartManager.Ranges.get(getAreaName());
        CandlestickDataProvider provider = (CandlestickDataProvider) chartManager.DataProviders.get(getName());
        ArrayList<DataSource.DataItem> items = provider.getDataItems();

        int firstIndex = timeline.getFirstIndex();
        int first = firstIndex;
        int last = timeline.getLastIndex();

        if (items == null || last > items.size()) {
            if (items == null)
                Log.e(TAG, "error: items is null");
            else
                Log.e(TAG, String.format("error: items size:%d, last:%d", items.size(), last));
            return;
        }

        boolean changed = false;
        // The changed flag records that save and clipRect were called, so the matching restore
        // happens after drawing.
        if(!area.isChanged() && !timeline.isUpdated() && !range.isUpdated()) {
            first = Math.max(first, last - 10);
            changed = true;
            canvas.save();
            canvas.clipRect(timeline.toColumnLeft(first), area.getTop(), area.getRight(), area.getBottom());
        }

        int columnWidth = timeline.getColumnWidth();
        int columnCenter = first, xCenter, xNextCenter,y;
        if (first > firstIndex)
        {
            xCenter = timeline.toItemCenter(first-1);
            xNextCenter = xCenter + columnWidth;
            y = range.toY(items.get(first - 1).Close);
        }
        else {
            // Otherwise the path starts at the first item's own centre and xNextCenter is that
            // same point, so the first lineTo adds a zero-length segment.
            xCenter = timeline.toItemCenter(columnCenter);
            xNextCenter = xCenter;
            y = range.toY(items.get(columnCenter).Close);
        }

        Path path = new Path();
        int dataCount = last-first;
        // dataCount is the number of items drawn in this pass; below 3 the extension to the left
        // edge is left out.
        if(dataCount < 3)
            path.moveTo(xCenter, y);
        else {
            path.moveTo(area.getLeft(), y);
            path.lineTo(xCenter, y);
        }

        for (; first < last; ++first) {
            y = range.toY(items.get(first).Close);
            path.lineTo(xNextCenter, y);
            xNextCenter += columnWidth;
        }
        // The last close is carried flat to the right edge of the area.
        path.lineTo(area.getRight(), y);

        // The fill copies the line and closes it along the area's bottom, with its bottom-left
        // corner matching where the line started: xCenter for short paths, the area's left edge
        // otherwise.
        Path shaderPath = new Path(path);
        if(dataCount < 3) {
            shaderPath.lineTo(area.getRight(), area.getBottom());
            shaderPath.lineTo(xCenter, area.getBottom());
            shaderPath.close();
        }
        else {
            shaderPath.lineTo(area.getRight(), area.getBottom());
            shaderPath.lineTo(area.getLeft(), area.getBottom());
            shaderPath.close();
        }
        // Both gradient colours are the same theme colour, so the fill is uniform from y 0 down to
        // the area's bottom.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, area.getBottom(),
                                        mTheme.getEMLineShaderColor(),
                                        mTheme.getEMLineShaderColor(), Shader.TileMode.MIRROR);
        mPaintShader.setShader(linearGradient);

        // The fill is drawn first so the line stays on top of it.
        canvas.drawPath(shaderPath, mPaintShader);
        canvas.drawPath(path, mPaint);

        if (changed)
            canvas.restore();
    }
}
