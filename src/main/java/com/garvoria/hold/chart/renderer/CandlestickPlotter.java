/*
 * Draws one candlestick per visible data item on an Android Canvas. It looks up its area, timeline
 * and range, and its candlestick data provider, from the chart manager by name. setup(Theme) must
 * run before draw so the paints carry the theme's colours. draw walks the items from the
 * timeline's first index to its last, moving right one column per item. For each item it picks the
 * up or down paint, fills a body between open and close, and adds wicks up to the high and down to
 * the low.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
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

public class CandlestickPlotter extends Plotter {
    private String TAG = getClass().getSimpleName();

    /**
     * The up and down paints are shared across items: draw sets their stroke width to 3 for the
     * wicks and back to 1 afterwards, so the bodies keep a width of 1.
     */
    private Paint mPositivePaint;
    private Paint mNegativePaint;
    private Paint mUnchangedPaint;

    public CandlestickPlotter(ChartManager chartManager, String name) {
        super(chartManager, name);

        mPositivePaint = new Paint();
        mPositivePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mNegativePaint = new Paint();
        mNegativePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mUnchangedPaint = new Paint();
        mUnchangedPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setup() {

    }

    @Override
    public void setup(Theme theme) {
        mPositivePaint.setColor(theme.getPositiveColor());
        mNegativePaint.setColor(theme.getNegativeColor());
        mUnchangedPaint.setColor(theme.getUnchangedColor());
    }

    @Override
    public void draw(Canvas canvas) {
        ChartManager chartManager = getChartManager();

        Area area = chartManager.Areas.get(getAreaName());
        Timeline timeline = chartManager.Timelines.get(getDataSourceName());
        Range range = chartManager.Ranges.get(getAreaName());
        CandlestickDataProvider provider = (CandlestickDataProvider) chartManager.DataProviders.get(getName());
        ArrayList<DataSource.DataItem> items = provider.getDataItems();

        int columnWidth = timeline.getColumnWidth();
        int itemWidth = timeline.getItemWidth();
        int first = timeline.getFirstIndex();
        int last = timeline.getLastIndex();

        // When the area, timeline and range are all unchanged, only the last ten items at most are
        // redrawn. For example, first=0 and last=50 gives first=40, while first=45 and last=50
        // keeps 45.
        if(!area.isChanged() && !timeline.isUpdated() && !range.isUpdated())
            first = Math.max(first, last-10);
        // last is exclusive, so last equal to items.size() is valid. A larger value would read
        // past the list, so the whole frame is skipped with a log entry.
        if (items == null || last > items.size()) {
            if (items == null)
                Log.e(TAG, "error: items is null");
            else
                Log.e(TAG, String.format("error: items size:%d, last:%d", items.size(), last));
            return;
        }

        boolean isUp;
        // xLeft and xRight bound the body and xCenter places the wicks; all three are computed
        // once for the first item and then moved by columnWidth each step.
        int xLeft = timeline.toItemLeft(first), xRight;
        xRight = xLeft + itemWidth;
        float xCenter = timeline.toItemCenter(first);

        for (int i = first; i < last; i++) {
            // For an item with Close equal to Open at index 0 there is no previous close to
            // compare, so it goes to the down branch.
            DataSource.DataItem item = items.get(i);
            // up：C > O
            // down：C < O
            // unchanged：C = O, counted as up when C >= previous C
            isUp = item.Close > item.Open ||
                    (!(item.Close < item.Open) && i > 0 && item.Close >= items.get(i-1).Close);
            if (isUp) {
                int yOpen = range.toY(item.Close);// up candlestick, close is at the top
                int yClose = range.toY(item.Open);// up candlestick, open is at the bottom
                // A body less than one pixel tall becomes a horizontal line. For example,
                // yOpen=100 and yClose=101 gives 101-1-100=0, which is under 1, so a line is
                // drawn. Otherwise the rectangle is inset by one pixel on the right and bottom.
                if((float)yClose - 1 - (float)yOpen < 1)
                    canvas.drawLine(xLeft, yOpen, xRight, yOpen, mPositivePaint);
                else
                    canvas.drawRect(xLeft, yOpen, xRight-1, yClose-1, mPositivePaint);
                // draw for the ShadowLine
                mPositivePaint.setStrokeWidth(3);
                if (item.High > item.Close) // up candlestick, high line from top to line
                    canvas.drawLine(xCenter, range.toY(item.High), xCenter, yOpen, mPositivePaint);
                if (item.Open > item.Low) // up candlestick, low line from bottom to line
                    canvas.drawLine(xCenter, yClose, xCenter, range.toY(item.Low), mPositivePaint);
                // The stroke width goes back to 1 so the next item's body is not drawn with the
                // wick width.
                mPositivePaint.setStrokeWidth(1);
            } else { // down
                int yOpen = range.toY(item.Open); // down candlestick，open is at the top
                int yClose = range.toY(item.Close); // down candlestick, close is at the bottom
                // Unlike the up branch, the down body uses the full xRight and yClose with no
                // one-pixel inset, and collapses to a line only when open and close map to the
                // same y.
                if((float)yClose - (float)yOpen < 1)
                    canvas.drawLine(xLeft, yOpen, xRight, yOpen, mNegativePaint);
                else
                    canvas.drawRect(xLeft, yOpen, xRight, yClose, mNegativePaint);
                mNegativePaint.setStrokeWidth(3);
                if (item.High > item.Open) // down candlestick, high line from top to line
                    canvas.drawLine(xCenter, range.toY(item.High), xCenter, yOpen, mNegativePaint);
                if (item.Close > item.Low) // down candlestick, low line from bottom to line
                    canvas.drawLine(xCenter, yClose, xCenter, range.toY(item.Low), mNegativePaint);
                mNegativePaint.setStrokeWidth(1);
            }
            // All three x positions step together, so the body and the wick of each item stay in
            // the same column.
            xLeft += columnWidth;
            xRight += columnWidth;
            xCenter += columnWidth;
        }
    }
}
