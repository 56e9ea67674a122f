/*
 * Draws the MACD panel for the visible timeline items: a histogram bar from the zero line and two
 * line series. Indicator outputs 0, 1 and 2 are read per index as DIF, DEA and the bar value, and
 * the range converts each to a y. When neither the area, timeline nor range reports a change, only
 * about the last ten items are redrawn. Each pass carries the previous points' coordinates so line
 * segments join item to item.
 */
package com.garvoria.hold.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.garvoria.hold.chart.Indicator.Indicator;
import com.garvoria.hold.chart.components.Area;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.DataProvider;
import com.garvoria.hold.chart.components.Plotter;
import com.garvoria.hold.chart.components.Range;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.theme.Theme;

public class MACDPlotter extends Plotter {

	public MACDPlotter(ChartManager manager, String areaName) {
		super(manager, areaName);

		mPositiveStrokePaint = new Paint();
		mPositiveStrokePaint.setStyle(Paint.Style.FILL);
		mPositiveFillPaint = new Paint();
		mPositiveFillPaint.setStyle(Paint.Style.FILL);
		mNegativeStrokePaint = new Paint();
		mNegativeStrokePaint.setStyle(Paint.Style.FILL);
		mNegativeFillPaint = new Paint();
		mNegativeFillPaint.setStyle(Paint.Style.FILL);

		mDIFPaint = new Paint();
		mDIFPaint.setAntiAlias(true);
		mDIFPaint.setStyle(Paint.Style.FILL);
		mDIFPaint.setStrokeWidth(2f);
		mDEAPaint = new Paint();
		mDEAPaint.setAntiAlias(true);
		mDEAPaint.setStyle(Paint.Style.FILL);
		mDEAPaint.setStrokeWidth(2f);
	}

	@Override
	public void setup() {}

	@Override
	public void setup(Theme theme) {
		mPositiveStrokePaint.setColor(theme.getPositiveColor());
		mPositiveFillPaint.setColor(theme.getPositiveColor());
		mNegativeStrokePaint.setColor(theme.getNegativeColor());
		mNegativeFillPaint.setColor(theme.getNegativeColor());
		mDIFPaint.setColor(theme.getAccessoryColor(1));
		mDEAPaint.setColor(theme.getAccessoryColor(2));
	}

	@Override
	public void draw(Canvas canvas) {
		ChartManager manager = getChartManager();
		Area area = manager.Areas.get(getAreaName());
		Timeline timeline = manager.Timelines.get(getDataSourceName());
		Range range = manager.Ranges.get(getAreaName());
		double max = range.getRange();

		if( max == 0d)return;

		DataProvider dataProvider = manager.DataProviders.get(getName());
		Indicator indicator = dataProvider.getIndicator();

		final int columnWidth = timeline.getColumnWidth();
		final int width = timeline.getItemWidth();

		// calc indices of items we need draw
		final int startIdx = timeline.getFirstIndex();
		final int endIdx = timeline.getLastIndex();

		// These are the y values of the previous DIF and DEA points. isFirst becomes true once a
		// previous item exists, and stays true after the first loop pass.
		int prevY = -1;
		int pievX = -1;
		boolean isFirst = false;

		int size = indicator.getEvaluationContext().size();
		// endIdx is exclusive, so it may equal the evaluated size but must not exceed it.
		if(size == -1 || endIdx > size){
			Log.e("MACDPlotter", String.format("error: items size:%d, last:%d", size, endIdx));
			return;
		}

		int drawIdx = startIdx;
		if(!(area.isChanged() || timeline.isUpdated() || range.isUpdated())){
			// nothing changed: redraw only the last items
			drawIdx = Math.max(startIdx, (endIdx - 10));
		}

		int left = timeline.toItemLeft(drawIdx);
		int y = range.toY(0d);
		int center = timeline.toItemCenter(drawIdx);

		// preX starts one column left of the first drawn centre, so the first segment runs from
		// the previous item's centre.
		int preX = center - columnWidth;
		OutputExpr DIFEvalution = indicator.output(0);
		OutputExpr DEAEvalution = indicator.output(1);
		OutputExpr BAREvalution = indicator.output(2);

		// 前一个绘制的坐标
		if (drawIdx > 0) {
			// Seeding from item drawIdx - 1 lets a partial redraw connect its first segments to
			// the item before it.
			prevY = range.toY(DIFEvalution.execute(drawIdx - 1));
			pievX = range.toY(DEAEvalution.execute(drawIdx - 1));
			isFirst = true;
		}

		for (int idx = drawIdx; idx < endIdx; ++idx) {

			final double DIF = DIFEvalution.execute(idx);
			final double DEA = DEAEvalution.execute(idx);
			final double diff = BAREvalution.execute(idx);

			if(diff >= 0){
				int yt = range.toY(diff);
				// The zero line is at y. Example: y = 100 and yt = 99 give 100 - 1 - 99 = 0, so a
				// flat line at y - 1 replaces a bar under one pixel tall.
				if( y - 1 - yt < 1){

					canvas.drawLine(left, y - 1, left + width, y - 1 , mPositiveStrokePaint);
				}else {
					// The stroke paints draw a rect one pixel narrower and one pixel short of the
					// zero line; the fill paints cover the full width.
					if(isFirst || diff >= pievX){
						canvas.drawRect(left, yt, left + width - 1, y - 1, mPositiveStrokePaint);
					}else {
						canvas.drawRect(left, yt, left + width, y , mPositiveFillPaint);
					}
				}
			}else {

				int yt = range.toY(diff);

				// Negative bars mirror the positive case, with the bar end yt below the zero line.
				if (yt - 1 - y < 1){
					canvas.drawLine(left, y, left + width, y , mNegativeStrokePaint);
				}else {
					if(isFirst || diff >= pievX){
						canvas.drawRect(left, y, left + width - 1, yt - 1, mNegativeStrokePaint);
					}else{
						canvas.drawRect(left, y, left + width, yt , mNegativeFillPaint);
					}
				}

			}

			// draw DIF
			int ytDIF = range.toY(DIF);
			// Segments are skipped for the first visible item, which has no drawn predecessor in
			// this pass.
			if( idx > startIdx){
				canvas.drawLine(preX, prevY, center, ytDIF, mDIFPaint);
			}

			//draw DEA
			int ytDEA = range.toY(DEA);
			if( idx > startIdx){
				canvas.drawLine(preX, pievX, center, ytDEA, mDEAPaint);
			}

			// The bar's left edge and the line centre advance by one column, and the current
			// centre becomes the next segment's start.
			left += columnWidth;
			preX = center;
			center += columnWidth;

			prevY = ytDIF;
			pievX = ytDEA;
			isFirst = true;
		}
	}

	private Paint mPositiveStrokePaint;
	private Paint mNegativeStrokePaint;
	private Paint mPositiveFillPaint;
	private Paint mNegativeFillPaint;
	private Paint mDEAPaint;
	private Paint mDIFPaint;

}
