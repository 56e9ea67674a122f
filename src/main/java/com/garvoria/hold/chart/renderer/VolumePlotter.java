/*
 * Draws one volume bar for each visible timeline item, from the zero line up to the item's volume,
 * in the positive or negative color depending on how the item closed. draw reads the area and
 * range by area name, the timeline by data source name and the items from the provider registered
 * under the plotter's own name, cast to VolumeDataProvider. setup(Theme) sets both colors and must
 * run before draw.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.DataProvider;
import com.garvoria.hold.chart.components.DataSource;
import com.garvoria.hold.chart.components.Plotter;
import com.garvoria.hold.chart.components.Range;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.components.VolumeDataProvider;
import com.garvoria.hold.chart.theme.Theme;

import java.util.ArrayList;

public class VolumePlotter extends Plotter {

    private String TAG = this.getClass().getSimpleName();
    private Paint mPositivePaint;
    private Paint mNegativePaint;

    public VolumePlotter(ChartManager cm, String name) {
        super(cm, name);
        mPositivePaint = new Paint();
        mPositivePaint.setStyle(Paint.Style.FILL);
        mNegativePaint = new Paint();
        mNegativePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void setup(Theme theme) {
        mPositivePaint.setColor(theme.getPositiveColor());
        mNegativePaint.setColor(theme.getNegativeColor());
    }

    @Override
    public void setup() {

    }

    @Override
    public void draw(Canvas canvas) {
        ChartManager cm = getChartManager();

        final Area area = cm.Areas.get(getAreaName());
        final Timeline tl = cm.Timelines.get(getDataSourceName());
        final Range rng = cm.Ranges.get(getAreaName());

        // A range with zero span draws nothing.
        if (rng.getRange() == 0)
            return;

        DataProvider dtp = cm.DataProviders.get(getName());
        ArrayList<DataSource.DataItem> items = ((VolumeDataProvider) dtp).getDataItems();

        int barWidth = tl.getColumnWidth();
        int barInnerWidth = tl.getItemWidth();

        int start = tl.getFirstIndex();
        int last = tl.getLastIndex();


        // last is used as an exclusive bound, so last equal to the item count is allowed; anything
        // larger is logged and skipped.
        if (items == null || last > items.size()) {

            if (items == null) {
                Log.e(TAG, "error: items is null");
            } else {
                Log.e(TAG, String.format("error: items size:%d, last:%d", items.size(), last));
            }
            return;
        }

        // Nothing changed: only redraw the last few bars
        if (!area.isChanged() && !tl.isUpdated() && !rng.isUpdated()) {
            // For example, with first index 0 and last 120 the loop starts at 110, leaving the
            // bars to the left as they are.
            start = Math.max(start, last - 10);
        }

        // The first bar starts at the start item's left edge; each next bar moves right by the
        // column width but is drawn only the item width wide, so columns keep a gap between them.
        int left = tl.toItemLeft(start);
        int right = left + barInnerWidth;

        // The volume-zero height is the common base of every bar.
        int baseY = rng.toY(0);
        for (int i = start; i < last; i++) {
            DataSource.DataItem item = items.get(i);
            int y = rng.toY(item.Volume);
            // Positive bars use FILL and stop one pixel short on the right and bottom, while
            // negative bars use FILL_AND_STROKE over the full rectangle.
            if (item.Close > item.Open) {
                canvas.drawRect(left, y, right - 1, baseY - 1, mPositivePaint);
            } else if (item.Close == item.Open) {
                // When open equals close, the bar is positive only if the close is not below the
                // previous item's close; the first item (i == 0) has no previous item and is drawn
                // negative.
                if ((i > 0) && (item.Close >= items.get(i - 1).Close)) {
                    canvas.drawRect(left, y, right - 1, baseY - 1, mPositivePaint);
                } else {
                    canvas.drawRect(left, y, right, baseY, mNegativePaint);
                }
            } else {
                canvas.drawRect(left, y, right, baseY, mNegativePaint);
            }
            left += barWidth;
            right += barWidth;
        }
    }
}
