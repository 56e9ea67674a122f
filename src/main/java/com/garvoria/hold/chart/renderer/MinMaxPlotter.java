/*
 * Draws, for one chart area, the lowest and highest visible values as short tick lines with number
 * labels, a dashed horizontal line at the latest value, and, while an item is selected, a rounded
 * info box listing that item's date, prices, change and volume. The constructor builds the paints
 * and number formats and then calls init, which sizes the info box and its own formats.
 * setup(Theme) must run before draw, because it sets the colors and stores the theme that the info
 * box reads. Each draw looks up the area, timeline, range and data provider by name from the
 * ChartManager and draws nothing when the range is zero.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;

import com.garvoria.hold.chart.HoldChart;
import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.DataProvider;
import com.garvoria.hold.chart.components.DataSource;
import com.garvoria.hold.chart.components.Plotter;
import com.garvoria.hold.chart.components.Range;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.theme.Theme;
import com.garvoria.hold.chart.util.DateUtil;
import com.garvoria.hold.chart.util.GlobalHelper;
import com.garvoria.hold.chart.util.NumberUtil;
import com.garvoria.hold.chart.util.ViewUtil;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * min max plotter, show last value with dash-pathEffect line
 *
 */

public class MinMaxPlotter extends Plotter {

    /**
     * Set only by setup(Theme); draw dereferences it for the info-box colors, so setup(Theme) has
     * to run before any draw that has a selected item.
     */
    Theme mTheme;

    private Paint mPaint;
    private Paint mLastPaint;
    private NumberFormat mTextFormat;
    private float mTextYOffset;

    public MinMaxPlotter(ChartManager chartManager, String areaName) {
        super(chartManager, areaName);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(GlobalHelper.getRawSize(HoldChart.mApplicationContext,
                TypedValue.COMPLEX_UNIT_SP, 10));

        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // With font top -10 and bottom 3, the height is ceil(13) = 13 and the offset is -6.5 + 10
        // = 3.5; a baseline at y + 3.5 makes the glyphs span y - 6.5 to y + 6.5, so the label is
        // centred vertically on the tick line.
        float textHeight = (float) Math.ceil(fontMetrics.bottom
                - fontMetrics.top);
        mTextYOffset = -textHeight / 2 - fontMetrics.top;

        mLastPaint = new Paint();
        mLastPaint.setStyle(Paint.Style.STROKE);
        // Dashes and gaps are each interval pixels long (2 dp), with a phase of 1; interval is a
        // static field, so it is already set when the constructor runs.
        mLastPaint.setPathEffect(new DashPathEffect(
                new float[] { interval, interval, interval, interval }, 1));

        // Locale.US keeps the period as the decimal separator on every device; setting equal
        // minimum and maximum fraction digits gives every label exactly the manager's digit count,
        // so with 2 digits the value 5 prints as "5.00".
        mTextFormat = NumberFormat.getNumberInstance(Locale.US);
        mTextFormat.setGroupingUsed(false);
        mTextFormat.setMaximumFractionDigits(getChartManager()
                .getPriceFractionDigits());
        mTextFormat.setMinimumFractionDigits(getChartManager()
                .getPriceFractionDigits());

        mPaddingLeft = (int) GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 1);
        mPaddingRight = (int) GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 2);
        // init reads getChartManager(), so it is called only after super has stored the manager.
        init();
    }

    @Override
    public void setup(Theme theme) {
        mPaint.setColor(theme.getTextColor(3));
        mLastPaint.setColor(theme.getTextColor(3));
        mTheme = theme;
        // This is the base color of the info-box text; draw restores it after each row that it
        // recolors.
        mFloatAreaTextPaint.setColor(theme.getTextColor(4));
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

        // When the range is zero, nothing is drawn, not even the last-value line.
        if (range.getRange() == 0)
            return;

        // The provider that supplies the min, max and last values is registered under the area
        // name with ".m" appended.
        DataProvider dataProvider = manager.DataProviders.get(getAreaName()
                + ".m");

        // In time-line mode the min and max marks are skipped, but the dashed last-value line
        // below is drawn in both modes.
        if (!getChartManager().getTemplateSettings().isTimeLine()) {
            int firstIndex = timeline.getFirstIndex();
            int lastIndex = timeline.getLastIndex();
            // The shift halves the sum, so visible indexes 10 to 51 give 30; drawMark puts the
            // label to the left of any mark that lies beyond this midpoint.
            int midIndex = (firstIndex + lastIndex) >> 1;

            drawMark(canvas, dataProvider.getMinValue(),
                    range.toY(dataProvider.getMinValue()), firstIndex,
                    midIndex, dataProvider.getMinValueIndex(), timeline);
            drawMark(canvas, dataProvider.getMaxValue(),
                    range.toY(dataProvider.getMaxValue()), firstIndex,
                    midIndex, dataProvider.getMaxValueIndex(), timeline);
        }

        int lastY = range.toY(dataProvider.getLastValue());

        path.reset();
        path.moveTo(area.getLeft(), lastY);
        path.lineTo(area.getRight(), lastY);
        canvas.drawPath(path, mLastPaint);

        // A negative selected index means no item is selected, so the info box is skipped.
        if (timeline.getSelectedIndex() < 0) //不画浮窗
            return;
        Area mainArea = manager.Areas.get(getDataSourceName() + ".main");
        if (mainArea != null) {
            RectF floatRect = new RectF();

            // The box goes on the side opposite the touch: a touch in the left half of the main
            // area puts it against the right edge, and a touch in the right half puts it against
            // the left edge.
            if (timeline.getEventX() < mainArea.getWidth() / 2) {
                floatRect.right = mainArea.getRight() - mMarginHorizontal;
                floatRect.left = floatRect.right - mMaxTextWidth;
            } else {
                floatRect.left = mainArea.getLeft() + mMarginHorizontal;
                floatRect.right = floatRect.left + mMaxTextWidth;
            }
            floatRect.top = mainArea.getTop() + mMarginVertical;
            floatRect.bottom = floatRect.top + mMaxTextHeight;

            mFloatAreaPaint = new Paint();
                mFloatAreaPaint.setStyle(Paint.Style.FILL);
                mFloatAreaPaint.setAntiAlias(true);
                mFloatAreaPaint.setColor(mTheme.getFloatAreaBackgroundColor());
                // The same rectangle is first filled and then outlined, both with a corner radius
                // of 20 px.
                canvas.drawRoundRect(floatRect, 20, 20, mFloatAreaPaint);

            mFloatAreaPaint = new Paint();
                mFloatAreaPaint.setAntiAlias(true);
                mFloatAreaPaint.setStyle(Paint.Style.STROKE);
                mFloatAreaPaint.setColor(mTheme.getFloatAreaStrokeColor());
                canvas.drawRoundRect(floatRect, 20, 20, mFloatAreaPaint);

            String[] label = {"时间", "开", "高", "低", "收", "涨跌额", "涨跌幅", "成交量"};
            String[] text = new String[8];

            // A selected index at or past the end of the data items leaves only the box background
            // drawn.
            if (timeline.getSelectedIndex() >= manager.getDataSources().DataItems.size()) return;
            DataSource.DataItem dataItem = manager.getDataSources().DataItems
                    .get(timeline.getSelectedIndex());

            // Each text[i] is the value shown beside label[i].
            text[0] = DATE_FORMAT.format(dataItem.Date);
            text[1] = mPriceTextFormat.format(dataItem.Open);
            text[2] = mPriceTextFormat.format(dataItem.High);
            text[3] = mPriceTextFormat.format(dataItem.Low);
            text[4] = mPriceTextFormat.format(dataItem.Close);
            // Only a rise gets an explicit "+"; a fall keeps the formatter's minus sign and an
            // unchanged item shows no sign.
            text[5] = (dataItem.Close > dataItem.Open ? "+" : "")
                    + mPriceTextFormat
                    .format((dataItem.Close - dataItem.Open));
            // The change is a percentage of the open price, formatted with the volume digit count;
            // for open 10 and close 11 with 2 digits this gives "+10.00%".
            text[6] = (dataItem.Close > dataItem.Open ? "+" : "")
                    + mVolumeTextFormat.format(((dataItem.Close - dataItem.Open) / dataItem.Open) * 100)
                    + "%";
            text[7] = NumberUtil.formatVolume(dataItem.Volume,
                    getChartManager().getPriceFractionDigits());

            for (int i = 0; i < 8; ++i) {

                // Row i has its baseline at top + margin*(i+1) + size*(i+1); with a 9 sp size and
                // a 6 sp margin, row 0 sits 15 sp down and row 7 sits 120 sp down, inside the 126
                // sp box height set in init.
                canvas.drawText(label[i], floatRect.left + mFloatTextMargin,
                        (floatRect.top + mFloatTextMargin * (i + 1) + mFloatTextSize * i + mFloatTextSize),
                        mFloatAreaTextPaint);

                // Values are right-aligned by measuring their width and subtracting it from the
                // box's right edge less the margin, while labels stay left-aligned at the left
                // margin.
                float textStart = floatRect.left + floatRect.width() - mFloatAreaTextPaint.measureText(text[i]) - mFloatTextMargin;
                float textY = (floatRect.top + mFloatTextMargin * (i + 1) + mFloatTextSize * i) + mFloatTextSize;
                if (i == 5 || i == 6) {
                    if (dataItem.Close - dataItem.Open > 0)
                        mFloatAreaTextPaint.setColor(mTheme.getPositiveColor());
                    else if (dataItem.Close - dataItem.Open == 0)
                        mFloatAreaTextPaint.setColor(mTheme.getUnchangedColor());
                    else
                        mFloatAreaTextPaint.setColor(mTheme.getNegativeColor());
                }
                canvas.drawText(text[i], textStart, textY, mFloatAreaTextPaint);
                mFloatAreaTextPaint.setColor(mTheme.getTextColor(4));
            }
        }
    }

    /**
     * Positions the tick at the item's centre, firstColumnLeft + (index - firstIndex)*columnWidth
     * + itemCenterOffset. An item past the midpoint gets a 20 px tick ending 5 px left of the
     * centre, with right-aligned text ending 10 px before the tick. Otherwise the layout is
     * mirrored to the right: with column left 0, width 10, offset 5 and index 3 of first 0, the
     * tick runs from 40 to 60 and the text starts at 70.
     */
    private void drawMark(Canvas canvas, double value, float y, int firstIndex,
                          int midIndex, int index, Timeline timeline) {
        float start, stop, textStart;
        if (index > midIndex) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            stop = timeline.getFirstColumnLeft()
                    + (index - firstIndex) * timeline.getColumnWidth()
                    + timeline.getItemCenterOffset() - 5;
            start = stop - 20;
            textStart = start - 10;
        } else {
            mPaint.setTextAlign(Paint.Align.LEFT);
            start = timeline.getFirstColumnLeft()
                    + (index - firstIndex) * timeline.getColumnWidth()
                    + timeline.getItemCenterOffset() + 5;
            stop = start + 20;
            textStart = stop + 10;
        }
        canvas.drawLine(start, y, stop, y, mPaint);
        canvas.drawText(mTextFormat.format(value), textStart,
                y + mTextYOffset, mPaint);
    }

    private static final int interval = ViewUtil.dip2px(2);

    /**
     * A single path is reset and reused on every draw for the last-value line.
     */
    private Path path = new Path();

    private static final DateFormat DATE_FORMAT = DateUtil
            .getDateFormat("yyyy-MM-dd HH:mm");

    private Paint mFloatAreaPaint;
    /**
     * These give each info-box row a 9 sp text height and a 6 sp gap; the two values match the
     * per-row step of 15 sp used in mMaxTextHeight.
     */
    private float mFloatTextSize = spToPx(9);
    private float mFloatTextMargin = spToPx(6);
    private float mMaxTextWidth;
    private float mMaxTextHeight;
    private Paint mFloatAreaTextPaint;

    private NumberFormat mPriceTextFormat;
    private NumberFormat mVolumeTextFormat;

    private int mMarginVertical;
    private int mMarginHorizontal;

    private int mPaddingLeft;
    private int mPaddingRight;

    private void init() {
        mFloatAreaTextPaint = new Paint();
        mFloatAreaTextPaint.setTypeface(getChartManager().getTemplateSettings()
                .getTypeface());
        mFloatAreaTextPaint.setTextSize(spToPx(9));

        // The box width is that of a sample date row padded with dashes, plus 12 sp.
        mMaxTextWidth = mFloatAreaTextPaint.measureText("时间--------0000-00-00 00:00") + spToPx(12);
        // The box height is eight rows of 15 sp plus a 6 sp bottom margin, which is 126 sp.
        mMaxTextHeight = spToPx(15) * 8 + spToPx(6);
        mFloatAreaTextPaint.setAntiAlias(true);
        mFloatAreaTextPaint.setTextAlign(Paint.Align.LEFT);

        mMarginHorizontal = spToPx(8);
        mMarginVertical = spToPx(14);

        // Open, high, low, close and the change amount use the price digit count; the percentage
        // uses the volume digit count set below.
        mPriceTextFormat = NumberFormat.getNumberInstance(Locale.US);
        mPriceTextFormat.setGroupingUsed(false);
        mPriceTextFormat.setMaximumFractionDigits(getChartManager()
                .getPriceFractionDigits());
        mPriceTextFormat.setMinimumFractionDigits(getChartManager()
                .getPriceFractionDigits());

        mVolumeTextFormat = NumberFormat.getNumberInstance(Locale.US);
        mVolumeTextFormat.setGroupingUsed(false);
        mVolumeTextFormat.setMaximumFractionDigits(getChartManager()
                .getVolumFractionDigits());
        mVolumeTextFormat.setMinimumFractionDigits(getChartManager()
                .getVolumFractionDigits());
    }
}
