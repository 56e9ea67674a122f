/*
 * Draws the crosshair for the selected timeline item: a dashed vertical line through the charts
 * area at the item's center, a dashed horizontal line at the touch height across the pane under
 * that point, a value label at the right edge and a date label centered on the item in this
 * plotter's own area. drawTime finds the timeline, provider and areas by keys built from the data
 * source name and calls getCurrentArea to pick the pane. getCurrentArea also sets the fraction
 * digits of mMainTextFormat, so it has to run before that format is used. setup(Theme) must run
 * before draw, because it sets mTheme and the paint colors.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.util.Pair;

import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.DataProvider;
import com.garvoria.hold.chart.components.DataSource;
import com.garvoria.hold.chart.components.ITimelineProvider;
import com.garvoria.hold.chart.components.Plotter;
import com.garvoria.hold.chart.components.Range;
import com.garvoria.hold.chart.components.RangePlotter;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.theme.Theme;
import com.garvoria.hold.chart.util.DateUtil;
import com.garvoria.hold.chart.util.GlobalHelper;
import com.garvoria.hold.chart.util.NumberUtil;
import com.garvoria.hold.chart.util.ViewUtil;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TimelineSelectionPlotter extends Plotter {

    private static final DateFormat DATE_FORMAT = DateUtil.getDateFormat("yyyy-MM-dd HH:mm");
    private final int mTextHeight;
    private float mTextYOffset;
    private float mTextMaxWidth;
    private Paint mTextPaint;
    private Paint mFgPaint;
    private Paint mBgPaint;
    private Path mLinePath;
    private Paint mLinePaint;
    private Theme mTheme;
    private int mPaddingLeft;
    private int mPaddingRight;

    private static final int interval = ViewUtil.dip2px(2f);

    private NumberFormat mMainTextFormat;
    private NumberFormat mPriceTextFormat;
    private NumberFormat mVolumeTextFormat;

    public TimelineSelectionPlotter(ChartManager cm, String areaName) {
        super(cm, areaName);

        Typeface tf = cm.getTemplateSettings().getTypeface();

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(tf);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_SP, 10f));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Full line height from the font metrics, rounded up to whole pixels.
        mTextHeight = (int) Math.ceil(fm.bottom - fm.top);
        // Added to a center y, this gives a baseline that centers the text vertically; with top
        // -12 and bottom 3 the height is 15, and the offset is -7 + 12 = 5 because 15 / 2
        // truncates to 7.
        mTextYOffset = -(mTextHeight / 2) - fm.top;
        // Width of the date label box: a sample string as long as the DATE_FORMAT output, plus
        // 16dp of padding.
        mTextMaxWidth = mTextPaint.measureText("0000-00-00 00:00") + GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 16f);

        mFgPaint = new Paint();
        mFgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint = new Paint();
        mBgPaint.setStyle(Paint.Style.FILL);

        mLinePath = new Path();
        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2);
        // Dashes and gaps are each `interval` (2dp) long, with the pattern shifted by a phase of
        // 1.
        mLinePaint.setPathEffect(new DashPathEffect(new float[]{interval, interval, interval, interval}, 1));

        mPaddingLeft = (int) GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 1);
        mPaddingRight = (int) GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 2);

        mMainTextFormat = NumberFormat.getNumberInstance(Locale.US);
        mMainTextFormat.setGroupingUsed(false);
        // These 8 digits are only a starting value; getCurrentArea resets the digits for the
        // chosen pane before each label is formatted.
        mMainTextFormat.setMaximumFractionDigits(8);
        mMainTextFormat.setMinimumFractionDigits(8);

        mPriceTextFormat = NumberFormat.getNumberInstance(Locale.US);
        mPriceTextFormat.setGroupingUsed(false);
        mPriceTextFormat.setMaximumFractionDigits(getChartManager().getPriceFractionDigits());
        mPriceTextFormat.setMinimumFractionDigits(getChartManager().getPriceFractionDigits());

        mVolumeTextFormat = NumberFormat.getNumberInstance(Locale.US);
        mVolumeTextFormat.setGroupingUsed(false);
        mVolumeTextFormat.setMaximumFractionDigits(getChartManager().getVolumFractionDigits());
        mVolumeTextFormat.setMinimumFractionDigits(getChartManager().getVolumFractionDigits());
    }

    @Override
    public void setup(Theme theme) {
        mTheme = theme;
        mFgPaint.setColor(theme.getLineColor(0));
        mBgPaint.setColor(theme.getBackgroundColor(1));
        mLinePaint.setColor(theme.getLineColor(1));
    }

    @Override
    public void setup() {

    }

    @Override
    public void draw(Canvas canvas) {
        drawTime(canvas);
    }

    private void drawTime(Canvas canvas) {
        ChartManager cm = getChartManager();

        final Timeline tl = cm.Timelines.get(getDataSourceName());

        // A negative selected index means nothing is selected, so no crosshair is drawn.
        if (tl.getSelectedIndex() < 0) {
            return;
        }

        final Area area = cm.Areas.get(getAreaName());

        final float y = tl.getEventY();
        final int selIndex = tl.getSelectedIndex();
        final int selItemCenter = tl.toItemCenter(selIndex);

        DataProvider dtp = cm.DataProviders.get(getDataSourceName() + ".main.m");
        // Only a provider that implements ITimelineProvider can supply the items whose dates are
        // labelled; any other provider draws nothing.
        if (!(dtp instanceof ITimelineProvider))
            return;
        ArrayList<DataSource.DataItem> dataItems = ((ITimelineProvider) dtp).getDataItems();

        // The selection can point past the loaded items; in that case it logs and draws nothing
        // instead of throwing on get.
        if (selIndex >= dataItems.size()) {
            Log.e(TAG, String.format("IndexOutOfBoundsException selIndex:%d, dataItems size:%d",
                    selIndex, dataItems.size()));
            return;
        }

        Area chartArea = cm.Areas.get(getDataSourceName() + ".charts");

        // The item center, not the raw touch x, is used as x when choosing the pane; when the
        // point lies in none of the three panes, nothing is drawn.
        Pair<Area, Range> pair = getCurrentArea(selItemCenter, y);
        if (pair == null) {
            Log.e(TAG, "pair is null");
            return;
        }

        Area curArea = pair.first;
        // Turns the touch height into a data value through the chosen pane's range.
        double value = pair.second.toValue((int) y);

        // time line
        mLinePath.reset();
        mLinePath.moveTo(selItemCenter, chartArea.getTop());
        mLinePath.lineTo(selItemCenter, chartArea.getBottom());
        canvas.drawPath(mLinePath, mLinePaint);

        mLinePath.reset();
        mLinePath.moveTo(curArea.getLeft(), y);
        mLinePath.lineTo(curArea.getRight(), y);
        canvas.drawPath(mLinePath, mLinePaint);

        mTextPaint.setColor(mTheme.getTextColor(2));
        // With right alignment, the label ends RIGHT_PADDING pixels left of the charts area's
        // right edge.
        mTextPaint.setTextAlign(Paint.Align.RIGHT);


        // This matches only when the pane's full name is exactly that literal; every other pane
        // formats the value with mMainTextFormat, which uses the price digits for main and 3
        // digits for either indicator pane.
        if ("ds.indic0".equals(curArea.getAreaName())) {
            String valStr = NumberUtil.formatVolume(value, getChartManager().getVolumFractionDigits());
            canvas.drawText(cm.getMoneySymbol() + valStr, chartArea.getRight() - RangePlotter.RIGHT_PADDING, y + mTextYOffset, mTextPaint);
        } else {
            canvas.drawText(cm.getMoneySymbol() + mMainTextFormat.format(value), chartArea.getRight() - RangePlotter.RIGHT_PADDING, y + mTextYOffset, mTextPaint);
        }

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float x = tl.toItemCenter(selIndex);
        float width = this.mTextMaxWidth;
        // This is a baseline, not a box top: the area's middle plus mTextYOffset centers the date
        // vertically in the area.
        int top = (int) (area.getMiddle() + mTextYOffset);
        mTextPaint.setColor(mTheme.getTextColor(1));
        // The filled background spans the area's full height and mTextMaxWidth centered on the
        // item, hiding what lies under the date label.
        canvas.drawRect((int) (x - width / 2), area.getTop(),
                (int) (x + width / 2), area.getBottom(),
                mBgPaint);
        canvas.drawText(DATE_FORMAT.format(new Date(dataItems.get(selIndex).Date)),
                x, top, mTextPaint);
    }


    /**
     * Tests the main, indic0 and indic1 panes in that order and returns the first whose area
     * contains the point, paired with the range of the same name, or null if none contains it. As
     * a side effect, it sets mMainTextFormat to the price digits for main and to 3 digits for
     * either indicator.
     */
    private Pair<Area, Range> getCurrentArea(float x, float y) {
        ChartManager cm = getChartManager();

        Area areaMain = cm.Areas.get(getDataSourceName() + ".main");
        if (areaMain != null && areaMain.contains(x, y)) {
            int digit = cm.getPriceFractionDigits();
            mMainTextFormat.setMaximumFractionDigits(digit);
            mMainTextFormat.setMinimumFractionDigits(digit);

            Range rangeMain = cm.Ranges.get(getDataSourceName() + ".main");
            return new Pair<>(areaMain, rangeMain);
        }

        Area areaIndic0 = cm.Areas.get(getDataSourceName() + ".indic0");
        if (areaIndic0 != null && areaIndic0.contains(x, y)) {
            mMainTextFormat.setMaximumFractionDigits(3);
            mMainTextFormat.setMinimumFractionDigits(3);

            Range rangeIndic0 = cm.Ranges.get(getDataSourceName() + ".indic0");
            return new Pair<>(areaIndic0, rangeIndic0);
        }

        Area areaIndic1 = cm.Areas.get(getDataSourceName() + ".indic1");
        if (areaIndic1 != null && areaIndic1.contains(x, y)) {
            mMainTextFormat.setMaximumFractionDigits(3);
            mMainTextFormat.setMinimumFractionDigits(3);

            Range rangeIndic1 = cm.Ranges.get(getDataSourceName() + ".indic1");
            return new Pair<>(areaIndic1, rangeIndic1);
        }
        return null;
    }
}
