/*
 * Image view that draws a rectangular outline over its image, using the view's full bounds as the
 * rectangle. The width and color come from XML attributes with defaults. They can be changed at
 * runtime through setters that update the paint and redraw.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;

public class BorderImageView extends AppCompatImageView {

    private int mBorderWidth;
    private int mBorderColor;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set in onSizeChanged; it stays empty until the view is first sized.
     */
    private RectF mBorderRectf = new RectF();

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BorderImageView);
        // The border width defaults to 1dp, the border color to the e8e8e8 color resource.
        mBorderWidth = attributes.getDimensionPixelSize(R.styleable.BorderImageView_borderImageWidth, DisplayUtils.dp2px(context, 1));
        mBorderColor = attributes.getColor(R.styleable.BorderImageView_borderImageColor, getResources().getColor(R.color.e8e8e8));
        attributes.recycle();

        mPaint.setColor(mBorderColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBorderRectf.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the image, so the border sits on top. The stroke is centred on the view's
        // edges, so only its inner half falls inside the bounds: a 2 px border shows about 1 px.
        canvas.drawRect(mBorderRectf, mPaint);
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        mPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        mPaint.setStrokeWidth(borderWidth);
        invalidate();
    }
}
