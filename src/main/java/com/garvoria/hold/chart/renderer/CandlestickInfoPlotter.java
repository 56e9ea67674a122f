/*
 * Draws a one-line header at the top of an area with the date and the open, high, low and close of
 * the selected candle, or of the last candle when no valid selection exists. The titles come from
 * string resources loaded by setup(), which the constructor calls. Prices use a US-locale format
 * without grouping and with the chart's fixed number of fraction digits. Labels use mPaint and
 * values mPaintHighlight, both prepared in setup(Theme), and x advances by each measured width
 * plus an mLeftOffset gap between fields.
 */
package com.garvoria.hold.chart.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.garvoria.hold.chart.HoldChart;
import com.garvoria.hold.chart.R;
import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.CandlestickDataProvider;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.DataSource;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.theme.Theme;
import com.garvoria.hold.chart.util.DateUtil;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CandlestickInfoPlotter extends InfoPlotter {

    private static final int TEXT_SIZE = 12;
    private static final DateFormat DATE_FORMAT = DateUtil.getDateFormat("yyyy-MM-dd HH:mm");

    private NumberFormat mTextFormat = NumberFormat.getNumberInstance(Locale.US);
    private String mOpenTitle;
    private String mHighTitle;
    private String mLowTitle;
    private String mCloseTitle;
    protected Paint mPaintHighlight;

    /**
     * Height of one text line at TEXT_SIZE, from the font's bottom minus top and rounded up; it
     * uses its own Paint, so no theme is needed.
     */
    public static int getHeight() {
        Paint paint = new Paint();
        paint.setTextSize(spToPx(TEXT_SIZE));
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }

    public CandlestickInfoPlotter(ChartManager charting, String name) {
        super(charting, name);
        // Equal minimum and maximum fraction digits give a fixed width: with 2 digits, 1234.5
        // prints as "1234.50", with no grouping separator.
        mTextFormat.setGroupingUsed(false);
        ChartManager mChartManager = getChartManager();
        mTextFormat.setMaximumFractionDigits(mChartManager.getPriceFractionDigits());
        mTextFormat.setMinimumFractionDigits(mChartManager.getPriceFractionDigits());
        setup();
    }

    @Override
    public void setup() {
        Resources res = HoldChart.mApplicationContext.getResources();
        mOpenTitle = res.getString(R.string.chart_open_title);
        mHighTitle = res.getString(R.string.chart_high_title);
        mLowTitle = res.getString(R.string.chart_low_title);
        mCloseTitle = res.getString(R.string.chart_close_title);
    }

    @Override
    public void setup(Theme theme) {
        super.setup(theme);

        // Copied before the color and size changes below, so the highlight paint keeps the size
        // mPaint had after super.setup(theme) and gets only a monospace face and its own color.
        mPaintHighlight = new Paint(mPaint);
        mPaintHighlight.setTypeface(Typeface.MONOSPACE);

        mPaint.setColor(theme.getTextColor(2));
        mPaint.setTextSize(spToPx(11));

        mPaint.setTextSize(spToPx(11));
        mPaintHighlight.setColor(theme.getTextColor(4));

    }

    @Override
    public void draw(Canvas canvas) {

        ChartManager charting = getChartManager();
        final Area frame = charting.Areas.get(getAreaName());
        final Timeline timeline = charting.Timelines.get(getDataSourceName());


        // The provider is registered under the area name plus ".m" and must be a
        // CandlestickDataProvider for this cast.
        CandlestickDataProvider dataProvider =
                (CandlestickDataProvider) charting.DataProviders.get(getAreaName() + ".m");
        ArrayList<DataSource.DataItem> quotes = dataProvider.getDataItems();
        if (quotes == null || quotes.size() == 0) {
            return;
        }
        DataSource.DataItem quote =null;
        // The selection is used only when it indexes an existing quote; -1 or an index past the
        // end, such as 120 of 100 quotes, falls back to quote 99.
        if(timeline.getSelectedIndex()>=0 && timeline.getSelectedIndex() < quotes.size()) {
            quote = quotes.get(timeline.getSelectedIndex());
        }else{
            quote = quotes.get(quotes.size()-1);
        }
        float x = frame.getLeft() + mLeftOffset;
        float y = frame.getTop() + mBaselineOffset;

        String text;

        // Date is read as milliseconds since the epoch by the Date constructor.
        text = DATE_FORMAT.format(new Date(quote.Date));
        canvas.drawText(text, x, y, mPaint);
        x += (mPaint.measureText(text) + mLeftOffset);

        // A title and its value are separated by one space, while whole fields are separated by
        // mLeftOffset.
        text = mOpenTitle + " ";
        canvas.drawText(text, x, y, mPaint);
        x += mPaint.measureText(text);

        text = mTextFormat.format(quote.Open);
        canvas.drawText(text, x, y, mPaintHighlight);
        x += (mPaintHighlight.measureText(text) + mLeftOffset);

        text = mHighTitle + " ";
        canvas.drawText(text, x, y, mPaint);
        x += mPaint.measureText(text);

        text = mTextFormat.format(quote.High);
        canvas.drawText(text, x, y, mPaintHighlight);
        x += (mPaintHighlight.measureText(text) + mLeftOffset);

        text = mLowTitle + " ";
        canvas.drawText(text, x, y, mPaint);
        x += mPaint.measureText(text);

        text = mTextFormat.format(quote.Low);
        canvas.drawText(text, x, y, mPaintHighlight);
        x += (mPaintHighlight.measureText(text) + mLeftOffset);

        text = mCloseTitle + " ";
        canvas.drawText(text, x, y, mPaint);
        x += mPaint.measureText(text);

        text = mTextFormat.format(quote.Close);
        canvas.drawText(text, x, y, mPaintHighlight);

    }
}
