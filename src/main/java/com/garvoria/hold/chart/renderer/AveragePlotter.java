/*
 * Draws each output of an indicator as a polyline through the centres of the visible timeline
 * columns, one theme accessory color per output. draw looks up the area, timeline, range and data
 * provider by the names Plotter holds, converts each value to y through the Range and joins
 * neighbouring columns with lines. Nothing is drawn with a negative first index, a zero range, or
 * a last index beyond the indicator's evaluation context. When the frame, timeline and range
 * report no change, only the last stretch of about ten points is redrawn.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.garvoria.hold.chart.Indicator.Indicator;
import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.Plotter;
import com.garvoria.hold.chart.components.Range;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.theme.Theme;

public class AveragePlotter extends Plotter {
    private Theme mTheme;



    public AveragePlotter(ChartManager charting, String name) {
        super(charting, name);
    }

    @Override
    public void setup(Theme theme) {
        mTheme = theme;

    }

    @Override
    public void setup() {
    }

    @Override
    public void draw(Canvas canvas) {
        ChartManager charting = getChartManager();

        Area frame = charting.Areas.get(getAreaName());
        Timeline timeline = charting.Timelines.get(getDataSourceName());
        int iFirst = timeline.getFirstIndex();
        int iLast = timeline.getLastIndex();

        if (iFirst < 0) return;

        Range range = charting.Ranges.get(getAreaName());
        if (range.getRange() == 0.0) return;

        Indicator indicator = charting.DataProviders.get(getName()).getIndicator();


        int size  = indicator.getEvaluationContext().size();
        if(size==-1 || iLast>size) {
            Log.e("AveragePlotter", String.format("error: items size:%d, last:%d", size, iLast));
            return;
        }

        int outputCount = indicator.getOutputCount();
        Paint pens[] = new Paint[outputCount];
        for (int i = 0; i < outputCount; ++i) {
            pens[i]  = new Paint();
            pens[i].setAntiAlias(true);
            pens[i].setStyle(Paint.Style.FILL);
            pens[i].setStrokeWidth(2);
            // Output i takes accessory color i + 1.
            pens[i].setColor(mTheme.getAccessoryColor(i + 1));
        }



        int step = timeline.getColumnWidth();

        int offset = iFirst;
        // For example, with iFirst = 0 and iLast = 50 only columns 40 to 49 are drawn, and the
        // line into column 40 starts from column 39 so it joins the existing curve.
        if (!frame.isChanged() && !timeline.isUpdated() && !range.isUpdated()) {
            //无变化时只绘制最后10个点
            offset = Math.max(iFirst, iLast - 10);
        }
        int xCenter = timeline.toItemCenter(offset);
        int xStart = -1;
        int yStart = -1;


        for (int i = 0; i < outputCount; ++i) {
            OutputExpr expr = indicator.output(i);
            if (expr == null) {
                continue;
            }

            // With no column before offset there is no start point; column 0 then draws no segment
            // because j > iFirst fails.
            if (offset > 0) {
                xStart = xCenter - step;
                yStart = range.toY(expr.execute(offset - 1));
            }
            int xStop = xCenter;

            // iLast itself is not drawn; xStop restarts at xCenter for each output.
            for (int j = offset; j < iLast; ++j, xStop += step) {
                int yPos = range.toY(expr.execute(j));

                // No segment ends at the first visible column, so nothing is drawn from the column
                // to its left.
                if (j > iFirst) {
                    canvas.drawLine(xStart, yStart, xStop, yPos, pens[i]);
                }
                xStart = xStop;
                yStart = yPos;
            }
        }
    }
}
