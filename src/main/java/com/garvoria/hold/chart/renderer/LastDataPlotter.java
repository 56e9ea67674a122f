/*
 * Draws a marker at the y position of a data provider's last value, at the right edge of a chart
 * area, just left of the range scale. draw() looks up the area, its "<area>.r" range plotter, its
 * range and its "<area>.m" data provider, then places the marker using the range plotter's
 * required width. setup(Theme) picks colours based on the current Style, so setStyle should be
 * called before setup(Theme) for the colours to match. getRequiredWidth() measures the width such
 * a label needs, using a range and provider found by a different naming scheme.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;

import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.DataProvider;
import com.garvoria.hold.chart.components.Plotter;
import com.garvoria.hold.chart.components.Range;
import com.garvoria.hold.chart.components.RangePlotter;
import com.garvoria.hold.chart.theme.Theme;
import com.garvoria.hold.chart.util.GlobalFormat;
import com.garvoria.hold.chart.util.GlobalHelper;
import com.garvoria.hold.chart.util.NumberUtil;

import java.text.NumberFormat;
import java.util.Locale;

public class LastDataPlotter extends Plotter {
	private String TAG = this.getClass().getSimpleName();

	/**
	 * Selects both the shape drawn in draw() and the colour branch in setup(Theme). Arrow and
	 * Circle share the non-Polygon colours.
	 */
	public enum Style {
		Polygon,
		Arrow,
		Circle
	}
	private Style mStyle = Style.Polygon;

	private final int mArrayOffset = dipToPx(10); //箭头  偏移
	private Paint mBgPaint;
	private Paint mTimeBgPaint;
	private Paint mTextPaint;
	private Paint mFgPaint;
	private Paint mCirclePaint;
	private float mTextYOffset;
	private int mPaddingLeft;
	private int mPaddingRight;
	private int mTextHeight;
	private NumberFormat mTextFormat;

	public LastDataPlotter(ChartManager manager, String areaName) {
		super(manager, areaName);

		Typeface typeface = manager.getTemplateSettings().getTypeface();

		mBgPaint = new Paint();
		mBgPaint.setStyle(Paint.Style.FILL);

		mTimeBgPaint = new Paint(mBgPaint);

		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTypeface(typeface);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_SP, 10));

		mFgPaint = new Paint();
		mFgPaint.setTypeface(Typeface.MONOSPACE);
		mFgPaint.setAntiAlias(true);
		mFgPaint.setStyle(Paint.Style.STROKE);
		mFgPaint.setTextSize(GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_SP, 10));

		mCirclePaint = new Paint();
		mCirclePaint.setAntiAlias(true);
		mCirclePaint.setStyle(Paint.Style.FILL);

		// The text height is the full font box, and mTextYOffset moves the baseline so the text is
		// vertically centred on a given y. Example: top = -10 and bottom = 3 give a height of 13
		// and an offset of -6.5 + 10 = 3.5, so the text spans y - 6.5 to y + 6.5.
		Paint.FontMetrics fm = mFgPaint.getFontMetrics();
		mTextHeight = (int) Math.ceil(fm.bottom - fm.top);
		mTextYOffset = -(float) Math.ceil(fm.bottom - fm.top) / 2 - fm.top;
		mPaddingLeft = (int) GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 5);
		mPaddingRight = (int) GlobalHelper.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 5);

		// US locale with grouping off and equal minimum and maximum fraction digits gives fixed
		// decimals. For example, with 2 digits, 12345.6 is formatted as "12345.60".
		mTextFormat = NumberFormat.getNumberInstance(Locale.US);
		mTextFormat.setGroupingUsed(false);

		int digits = getChartManager().getPriceFractionDigits();

		mTextFormat.setMaximumFractionDigits(digits);
		mTextFormat.setMinimumFractionDigits(digits);
	}

	public void setStyle(Style style){
		mStyle = style;
	}

	/**
	 * Affects the Polygon and Circle labels only, since Arrow formats its value through
	 * NumberUtil.formatVolume.
	 */
	public void setTextFractionDigits(int digits) {
		mTextFormat.setMaximumFractionDigits(digits);
		mTextFormat.setMinimumFractionDigits(digits);
	}


	@Override
	public void setup() {
	}

	@Override
	public void setup(Theme theme) {
		// Polygon draws light text on a filled shape in the line colour. The other styles draw
		// accessory-coloured text on the background colour.
		if (mStyle == Style.Polygon) {
			mBgPaint.setColor(theme.getLineColor(0));

			mFgPaint.setColor(theme.getTextColor(1));

			mTimeBgPaint.setColor(theme.getBackgroundColor());

			mCirclePaint.setColor(theme.getLineColor(0));

			mTextPaint.setColor(theme.getTextColor(1));
		}else {
			mBgPaint.setColor(theme.getBackgroundColor());

			mFgPaint.setColor(theme.getAccessoryColor(1));

			mTimeBgPaint.setColor(theme.getBackgroundColor());

			mCirclePaint.setColor(theme.getLineColor(0));

			mTextPaint.setTextAlign(Paint.Align.CENTER);
			mTextPaint.setColor(theme.getAccessoryColor(1));
		}
	}

	@Override
	public void draw(Canvas canvas) {
		ChartManager manager = getChartManager();
		String areaName = getAreaName();
		Area area = manager.Areas.get(areaName);

		if (area == null) {
			return;
		}


		// Nothing is drawn unless the area, the range plotter, a range with a non-zero span and
		// the "<area>.m" provider all exist.
		RangePlotter rangePlotter = (RangePlotter) manager.Plotters.get(areaName + ".r");
		if (rangePlotter == null) {
			return;
		}

		Range range = manager.Ranges.get(areaName);

		if (range == null) {
			return;
		}

		if( range.getRange() == 0d)return;

		DataProvider dataProvider = manager.DataProviders.get(areaName + ".m");

		if (dataProvider == null) {
			return;
		}

		double value = dataProvider.getLastValue();

		// The marker's left edge sits past the range plotter's label width and padding. Example:
		// area right 500, RIGHT_PADDING plus label width 60, and padding 5 give left = 435 and
		// right = 495. With a text height of 13, the arrow shoulder is at 435 + 3 = 438 and the
		// text centre is at 465.
		int rightPadding = RangePlotter.RIGHT_PADDING + rangePlotter.getRequiredWidth(range.getMaxValue());

		int left = area.getRight() - rightPadding - mPaddingLeft;
		int arryX = left + (mTextHeight >> 2);
		int right = area.getRight()- mPaddingRight;
		int y = range.toY(value);
		int textX = left + (right - left)/2;

		// A pentagon whose point is at (left, y), widening to a full text-height box from arryX to
		// right.
		if(mStyle == Style.Polygon){
			final int height = mTextHeight;

			Path path = new Path();
			path.moveTo(left, y);
			path.lineTo(arryX, y - (height >> 1));
			path.lineTo(right, y - (height >> 1));
			path.lineTo(right, y + (height >> 1));
			path.lineTo(arryX, y + (height >> 1));
			path.close();
			canvas.drawPath(path, mBgPaint);

			Log.d(TAG, String.format("draw run getCenter:%d, middle:%d", area.getCenter(), (int)(mTextYOffset + y)));
			// The alignment is reset here because the Arrow branch switches the same paint to
			// RIGHT.
			mTextPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(manager.getMoneySymbol() + mTextFormat.format(value), textX, y + mTextYOffset , mTextPaint);
		}else if(mStyle == Style.Arrow){
			int height = mTextHeight;
			int hh = (height >> 1);
			int thh = (height >> 2);

			// Arrow formats the value as a volume and places it flush with right. A small
			// arrowhead is drawn just left of the measured text.
			String valueStr = NumberUtil.formatVolume(value, getChartManager().getVolumFractionDigits());

			// 显示最后一条的值
			int left1 = (int) (right - mTextPaint.measureText(valueStr) - mPaddingLeft);
			int arryX1 = left1 - (mTextHeight >> 2);

			mTextPaint.setTextAlign(Paint.Align.RIGHT);
			// Three strokes meet at (arryX1, y). With a height of 13, hh = 6 and thh = 3, so the
			// two diagonals reach 3 px above and below y, and the horizontal stroke is 6 px long.
			canvas.drawLine(arryX1, y, left1, y - hh + thh, mFgPaint);
			canvas.drawLine(arryX1, y, arryX1 + hh, y, mFgPaint);
			canvas.drawLine(arryX1, y, left1, y + hh - thh, mFgPaint);
			canvas.drawText(valueStr, right , y + mTextYOffset, mTextPaint);
		}else if(mStyle == Style.Circle){
			final int height = mTextHeight;

			Path path = new Path();
			path.moveTo(left, y);
			path.lineTo(arryX, y - (height >> 1));
			path.lineTo(right, y - (height >> 1));
			path.lineTo(right, y + (height >> 1));
			path.lineTo(arryX, y + (height >> 1));
			path.close();
			canvas.drawPath(path, mBgPaint);

			final String maxStr = mTextFormat.format(value);

			// mFgPaint keeps the default left alignment, so half the measured width is subtracted
			// to centre the text on textX.
			canvas.drawText(maxStr, textX - mFgPaint.measureText(maxStr)/2, y + mTextYOffset, mFgPaint);
		}

	}

	public float getRequiredWidth() {
		ChartManager manager = getChartManager();
		String areaName = getAreaName();
		Area area = manager.Areas.get(areaName);

		if (area == null) {
			return 0;
		}

		// The area name must contain "Range"; otherwise lastIndexOf returns -1 and substring
		// throws. The text before the last "Range" names both the range and its "<name>.main"
		// provider.
		String rangeName = areaName.substring(0, areaName.lastIndexOf("Range"));

		Range range = manager.Ranges.get(rangeName);

		if (range == null) {
			return 0;
		}

		if( range.getRange() == 0d)return 0;

		DataProvider dataProvider = manager.DataProviders.get(rangeName + ".main");

		if (dataProvider == null) {
			return 0;
		}
		double value = dataProvider.getLastValue();



		// The width is both paddings plus the width of the coin-formatted last value in mFgPaint,
		// plus 0.6 of the text height. Example: 5 + 40 + 5 + 13 × 0.6 gives 57.8.
		return mPaddingLeft + mFgPaint.measureText(GlobalFormat.formatCoin(value)) + mPaddingRight + mTextHeight * 0.6f;
	}
}
