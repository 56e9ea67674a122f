/*
 * Draws a round badge: a disc in the background color, a slightly smaller disc in the dot color on
 * top, and an optional count in the centre. The three colors come from XML attributes and can be
 * changed later through setters that redraw. setNum decides visibility, and onDraw recomputes the
 * text size from the current width on every frame.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.util.FontUtils;

public class BadgeView extends View {

    private static final String MAX_NUM = "99+";

    private Paint mBackgroundPaint;
    private Paint mDotPaint;
    private Paint mTextPaint;
    /**
     * A value of -1 means no count has been set, so no text is drawn; 0 hides the view when it is
     * drawn.
     */
    private int mNum = -1;
    /**
     * When false, only the circles are drawn; the change appears on the next draw.
     */
    private boolean mShowNum = true;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BadgeView);
        int backgroundColor = typedArray.getColor(R.styleable.BadgeView_badgeViewBackgroundColor, Color.TRANSPARENT);
        int dotColor = typedArray.getColor(R.styleable.BadgeView_badgeViewDotColor, Color.TRANSPARENT);
        int textColor = typedArray.getColor(R.styleable.BadgeView_badgeViewTextColor, Color.WHITE);
        typedArray.recycle();

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(backgroundColor);

        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setColor(dotColor);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(textColor);
    }

    public void setDotColor(int dotColor) {
        mDotPaint.setColor(dotColor);
        invalidate();

    }

    public void setTextColor(int textColor) {
        mTextPaint.setColor(textColor);
        invalidate();
    }

    public void setNum(int num) {
        mNum = num;
        // Any count of zero or less hides the view, so negative values also hide it.
        setVisibility(num > 0 ? VISIBLE : GONE);
        invalidate();
    }

    public void setShowNum(boolean showNum) {
        mShowNum = showNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCircle(canvas);
        drawText(canvas);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        mBackgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the view measures itself as a square
        // sized by its width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    private void drawCircle(Canvas canvas) {
        int measuredWidth = getWidth();
        // Uses integer halves: for a width of 41 px the centre is (20, 20) and the radius is 20.
        canvas.drawCircle(measuredWidth / 2, measuredWidth / 2, measuredWidth / 2, mBackgroundPaint);
        // The dot disc has a radius 2dp smaller, leaving a 2dp ring of the background color around
        // it.
        canvas.drawCircle(measuredWidth / 2, measuredWidth / 2, measuredWidth / 2 - DisplayUtils.dp2px(getContext(), 2),
                mDotPaint);
    }

    private void drawText(Canvas canvas) {
        if (mNum >= 0 && mShowNum) {
            if (mNum == 0) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);

                // From 100 upward the label is the fixed "99+" in a smaller size.
                boolean moreThan100 = mNum >= 100;
                String text = String.valueOf(moreThan100 ? MAX_NUM : mNum);
                mTextPaint.setTextSize(getSuggestTextSize(moreThan100));
                float fontWidth = FontUtils.getFontWidth(mTextPaint, text);
                float fontRealHeight = FontUtils.getFontRealHeight(mTextPaint);
                canvas.drawText(text, (int) ((getWidth() - fontWidth) / 2), (int) (getWidth() / 2 + fontRealHeight) + 2, mTextPaint);
            }
        }
    }

    public float getSuggestTextSize(boolean moreThan100) {
        // Text size scales with width: a 40 px badge uses 22 px text for a count like 7 and 16 px
        // text for "99+".
        return getWidth() * (moreThan100 ? 0.4f : 0.55f);
    }
}
