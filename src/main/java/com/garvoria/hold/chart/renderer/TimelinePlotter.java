/*
 * Draws date labels along the time axis: the first visible item's date at the left edge and three
 * more at each third of the area width. The date pattern is chosen from the time gap between the
 * first two data items. The constructor measures text with the same paint recipe that
 * getRequiredPaint provides, and getRequiredHeight reports 1.2 times the text height. draw returns
 * early when neither the area nor the timeline changed, or when there are fewer than two items.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.CandlestickDataProvider;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.DataSource;
import com.garvoria.hold.chart.components.Plotter;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.theme.Theme;
import com.garvoria.hold.chart.util.DateUtil;
import com.garvoria.hold.chart.util.GlobalHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimelinePlotter extends Plotter {

	private static final SimpleDateFormat YEAR_FORMAT = DateUtil
			.getDateFormat("yyyy");
	private static final SimpleDateFormat MONTH_FORMAT = DateUtil
			.getDateFormat("yy-MM");

	private static final SimpleDateFormat TIME_FORMAT = DateUtil
			.getDateFormat("MM-dd HH:mm");

	private static final SimpleDateFormat DATE_FORMAT = DateUtil
			.getDateFormat("yy-MM-dd");

	private static final long MINUTE = 60 * 1000;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;
	private static final long MONTH = 30 * DAY;

	private final long[] TIME_INTERVAL = { 5 * MINUTE, 10 * MINUTE,
			15 * MINUTE, 30 * MINUTE, HOUR, 2 * HOUR, 3 * HOUR, 6 * HOUR,
			12 * HOUR, DAY, };

	private Paint mTextPaint;
	private float mTextHeight;
	private float mTextYOffset;
	private float mTextMaxWidth;

	private Paint mGridPaint;
	private float mGridHeight;

	private float mTextTop;

	public TimelinePlotter(ChartManager chartManager, String areaName) {
		super(chartManager, areaName);

		mTextPaint = getRequiredPaint();

		Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
		mTextHeight = (float) Math.ceil(fontMetrics.bottom - fontMetrics.top);
		// Adding this offset to the area's middle y centres the label vertically, the same way as
		// in the other plotters.
		mTextYOffset = -mTextHeight / 2 - fontMetrics.top;
		mTextMaxWidth = mTextPaint.measureText("0000-00")
				+ GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 16);

		mGridPaint = new Paint();
		mGridPaint.setStyle(Paint.Style.FILL);
		mGridHeight = GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 4);

		mTextTop = getRequiredHeight();
	}

	private static float getTextHeight() {
		Paint.FontMetrics fontMetrics = getRequiredPaint().getFontMetrics();
		// This builds a fresh paint each time, so it can be called without an instance; the result
		// is the line height scaled by 1.2.
		return (float) ((float) Math.ceil(fontMetrics.bottom - fontMetrics.top) * 1.2);
	}

    private static float getGridHeight(){
        return GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 4);
    }

	private static Paint getRequiredPaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_SP,
				10));
		return paint;
	}

	@Override
	public void setup() {
	}

	@Override
	public void setup(Theme theme) {
		mTextPaint.setColor(theme.getTextColor(0));
		mGridPaint.setColor(theme.getLineColor(3));
	}

	@Override
	public void draw(Canvas canvas) {
		ChartManager manager = getChartManager();

		Area area = manager.Areas.get(getAreaName());
		Timeline timeline = manager.Timelines.get(getDataSourceName());

		if (!area.isChanged() && !timeline.isUpdated()) {
			return;
		}

		CandlestickDataProvider candlestickData = (CandlestickDataProvider) manager.DataProviders
				.get(getDataSourceName() + ".main.m");
		ArrayList<DataSource.DataItem> items = candlestickData.getDataItems();

		if (items == null || items.size() < 2)
			return;

		// This is the gap in milliseconds between the first two items. Under a day selects "MM-dd
		// HH:mm", under 30 days selects "yy-MM-dd", and anything longer selects "yy-MM"; hourly
		// items, with a gap of 3,600,000 ms, therefore show time labels.
		long count = items.get(1).Date - items.get(0).Date;
		int timeTextWidth = (int) (area.getWidth() / 3.0f);
		SimpleDateFormat dateFormat = count < DAY ? TIME_FORMAT
				: (count < MONTH ? DATE_FORMAT : MONTH_FORMAT);

		String[] texts = new String[3];
		float dateStop = area.getMiddle() + mTextYOffset;
		mTextPaint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(dateFormat.format(new Date(items.get(timeline
				.getFirstIndex()).Date)), 0, dateStop, mTextPaint);// 最左边的。
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		int pos;// 其余三个
		for (int p = 0; p < 3; p++) {
			// The last label is right-aligned so that it ends at its position and stays inside the
			// area.
			if (p == 2)
				mTextPaint.setTextAlign(Paint.Align.RIGHT);
			// Each position is one column width before a third mark; with an area 900 px wide and
			// 10 px columns, the labels land at 290, 590 and 890. toIndex maps each x to an item,
			// and any index at or past the item count gets no label.
			pos = timeTextWidth * (p + 1) - timeline.getColumnWidth();
			int index = timeline.toIndex(pos);
			if (index < items.size()) {
				texts[p] = dateFormat.format(new Date(items.get(index).Date));
				canvas.drawText(texts[p], pos, dateStop, mTextPaint);
			}
		}
	}

	/**
	 * The height is the text height plus 20 %, the same factor that getTextHeight uses.
	 */
	public float getRequiredHeight() {
		return mTextHeight * 1.2f;
	}

}
