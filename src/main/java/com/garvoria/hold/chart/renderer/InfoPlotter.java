package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.Plotter;
import com.garvoria.hold.chart.theme.Theme;

public abstract class InfoPlotter extends Plotter {

	public InfoPlotter(ChartManager manager, String areaName) {
		super(manager, areaName);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setTextSize(spToPx(10));

		// Each copy takes mPaint's antialias, left alignment and 10sp size as set so far; only
		// their colors are set later.
		for (int i = 0; i < mParamPaints.length; ++i) {
			mParamPaints[i] = new Paint(mPaint);
		}

		mLeftOffset = spToPx(8);
		// FontMetrics.top is negative, so this is the distance from a line's top down to its
		// baseline; text drawn at top + offset keeps its tallest glyphs below that top.
		mBaselineOffset = -mPaint.getFontMetrics().top;
	}

	@Override
	public void setup() {}

	@Override
	public void setup(Theme theme) {
		mPaint.setColor(theme.getTextColor(3));

		for (int i = 0; i < mParamPaints.length; ++i) {
			// Paint i takes accessory color i, so the theme must supply accessory colors 0 to 4.
			mParamPaints[i].setColor(theme.getAccessoryColor(i));
		}
	}

	@Override
	public void draw(Canvas canvas) {
		ChartManager manager = getChartManager();
		Area area = manager.Areas.get(getAreaName());

		if (area == null) {
			return;
		}

		String text = getText();

		if (text != null) {
			canvas.drawText(text, area.getLeft() + mLeftOffset, area.getTop() + mBaselineOffset, mPaint);
		}
	}

	/**
	 * Draws given text on the canvas and moves the left coordinate of content to the end
	 * of the drawn text. Top coordinate of content must point to the top of the line on which
	 * to draw text. Left must be set to value from which to start drawing text horizontally.
	 * If the text is wider than content, drawing continues on a new line.
	 *
	 * @param canvas   Canvas on which to draw text. Must not be null.
	 * @param text     A text to draw. Must not be null.
	 * @param content  A region inside which it is available to draw.
	 * @param textPaint  Paint used to draw text.
	 * @return True if text has been drawn.
	 */
	protected boolean drawText(final Canvas canvas, final String text, Rect content,
							   Paint textPaint) {

		float textWidth = textPaint.measureText(text);

		boolean singleLine = content.width() >= textWidth;

		// When the text does not fit, move down one text size and restart at x = 0.
		if (!singleLine) {
			// start from new line
			content.top += textPaint.getTextSize();
			content.left = 0;
		}

		// baseline of the line starting at content.top
		float baseline = content.top + mBaselineOffset;

		// An 8dp gap goes before every piece, so consecutive pieces are separated by 8dp.
		content.left += dipToPx(8);
		canvas.drawText(text, content.left, baseline, textPaint);

		// correct canvas boundaries
		content.left += textWidth;

		return true;
	}

	/**
	 * Returns a text to display in the area.
	 *
	 * @return A text to display. Null if no text should be displayed.
	 */
	protected String getText() {
		// With this default, draw() shows nothing unless a subclass returns text.
		return null;
	}

	protected Paint mPaint;

	// extra paint objects required for drawing content of specific indicator
	protected Paint[] mParamPaints = new Paint[5];

	// horizontal offset of the text from the left of the area
	protected float mLeftOffset;
	protected final float mBaselineOffset;
}
