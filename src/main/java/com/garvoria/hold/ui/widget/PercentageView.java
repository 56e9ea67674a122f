/*
 * Draws a ring split into coloured arcs, one per item, each sized by the item's share of the
 * total. The constructor reads the stroke width and the total sweep from XML and picks a start
 * angle. onDraw lays the arcs end to end, counterclockwise from that angle. setData replaces the
 * items and recomputes the sum that onDraw divides by.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garvoria.hold.R;
import com.garvoria.hold.chart.util.ViewUtil;

import java.util.Arrays;
import java.util.List;

public class PercentageView extends View {
    private Paint mPaint;
    private float mPaintWidth;
    /**
     * Start angle in degrees; on a Canvas, 90 is the bottom of the view.
     */
    private int location = 90;
    private int percentage;
    /**
     * Sum of the item values; 1 fits the defaults, 0.7 plus 0.3.
     */
    private float percentageValue = 1;
    /**
     * Default items shown until setData is called; their color values are resource ids, resolved
     * in onDraw.
     */
    private List<PercentageItemBean> datas = Arrays.asList(
            new PercentageItemBean(R.color._3f67ff, 0.7f),
            new PercentageItemBean(R.color._59d7a7, 0.3f)
    );

    public static class PercentageItemBean {
        private int color;
        private float percentage;

        public PercentageItemBean(int color, float percentage) {
            this.color = color;
            this.percentage = percentage;
        }
    }

    public PercentageView(Context context) {
        this(context, null);
    }

    public PercentageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PercentageView);
        // The stroke width is 4dp by default, and the total sweep in degrees 360.
        mPaintWidth = ta.getDimension(R.styleable.PercentageView_percentagePaintWidth,
                ViewUtil.dip2px(context, 4));
        percentage = ta.getInt(R.styleable.PercentageView_percentage, 360);
        // Centres the gap on the bottom: 270 gives a start of 270 / 2 - 90 = 45, and 270 degrees
        // counterclockwise from there ends at 135, which leaves the gap from 45 to 135.
        if (percentage < 360) {
            location = percentage / 2 - 90;
        } else if (percentage > 360){
            percentage = 360;
        }
        ta.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mPaintWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Both sides take the smaller spec size, so the ring stays circular.
        if (widthSize > heightSize) {
            widthSize = heightSize;
        }
        int width = widthSize;
        setMeasuredDimension(width, width);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke width so the centred stroke stays inside the view.
        RectF rect = new RectF(mPaintWidth / 2, mPaintWidth / 2,
                getWidth() - mPaintWidth / 2, getHeight() - mPaintWidth / 2);
        float temp = location;
        for (PercentageItemBean data : datas) {
            mPaint.setColor(ContextCompat.getColor(getContext(), data.color));
            // With the defaults and a sweep of 360, 0.7 gives 252 degrees and 0.3 gives 108.
            float angle = percentage * data.percentage / percentageValue;
            // A negative sweep goes counterclockwise; temp then moves on so the next arc starts
            // where this one ends.
            canvas.drawArc(rect, temp, -angle, false, mPaint);
            temp -= angle;
        }
    }

    public void setData(List<PercentageItemBean> datas) {
        if (datas == null) {
            return;
        }
        // An empty list leaves the sum at 0, and onDraw then draws nothing because its loop never
        // runs.
        percentageValue = 0;
        for (PercentageItemBean item : datas) {
            percentageValue += item.percentage;
        }
        this.datas = datas;
        invalidate();
    }
}
