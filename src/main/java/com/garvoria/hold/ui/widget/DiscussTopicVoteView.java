/*
 * Draws a three-part bar of slanted, round-cornered segments for long, middle and short counts,
 * with each label (a text prefix plus the count) drawn inside its segment. setData formats the
 * labels, stores the counts and requests a redraw. In onDraw, each segment first reserves its
 * label width plus fixed padding, and the width left over is shared in proportion to the counts.
 * The middle segment is left out when its count is zero. When all counts are zero, long and short
 * each take half the width.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.garvoria.hold.R;

import java.util.Locale;

public class DiscussTopicVoteView extends View {
    /**
     * Horizontal offset of each slanted edge between its top and bottom. It is also the gap left
     * at the top between adjacent segments.
     */
    private static final int DIF = dp2px(5);
    private static final int RADIUS = dp2px(2);
    /**
     * Horizontal space reserved around each label inside its segment: 10dp on each side.
     */
    private static final int TEXT_DEFAULT_PADDING = dp2px(10) * 2;
    private static final int LONG_COLOR = R.color._30CBA6;
    private static final int MIDDLE_COLOR = R.color._5e6583;
    private static final int SHORT_COLOR = R.color.DC6363;
    private static final String LONG_TEXT = "多";
    private static final String MIDDLE_TEXT = "观望";
    private static final String SHORT_TEXT = "空";

    /**
     * The labels start empty so onDraw can measure them before setData is called.
     */
    private String mShortShowValue = "";
    private String mMiddleShowValue = "";
    private String mLongShowValue = "";

    private int mLongCalculateValue;
    private int mMiddleCalculateValue;
    private int mShortCalculateValue;

    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One path is reused for every segment. It is reset after each segment is drawn.
     */
    private Path mPath = new Path();

    public static int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    public DiscussTopicVoteView(Context context) {
        this(context, null);
    }

    public DiscussTopicVoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscussTopicVoteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(sp2px(11));
        mLinePaint.setPathEffect(new CornerPathEffect(RADIUS));
    }

    public static int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float longOff;
        float middleOff;
        float shortOff;


        // With every count zero there is no total to divide by, so the width is split in half
        // between long and short.
        if (mLongCalculateValue == 0 && mMiddleCalculateValue == 0 && mShortCalculateValue == 0) {
            longOff = getWidth() / 2;
            middleOff = 0;
            shortOff = getWidth() / 2;
        } else {
            // Each segment's width is its label plus padding, plus its share of the rest. For
            // example, with width 300, long and short labels each 40 wide including padding, and
            // counts 3, 0, 1: the rest is 220, the share is 55 per unit, long is 205 and short is
            // 95.
            float longTotalPadding = mTextPaint.measureText(mLongShowValue) + TEXT_DEFAULT_PADDING;
            float middleTotalPadding = mMiddleCalculateValue == 0 ? 0 :
                    mTextPaint.measureText(mMiddleShowValue) + TEXT_DEFAULT_PADDING;
            float shortTotalPadding = mTextPaint.measureText(mShortShowValue) + TEXT_DEFAULT_PADDING;
            float totalOff = getWidth() - longTotalPadding - middleTotalPadding - shortTotalPadding;
            int total = mLongCalculateValue + mMiddleCalculateValue + mShortCalculateValue;
            float percent = totalOff / total;
            longOff = longTotalPadding + percent * mLongCalculateValue;
            middleOff = middleTotalPadding + percent * mMiddleCalculateValue;
            shortOff = shortTotalPadding + percent * mShortCalculateValue;
        }


        // The long segment's top edge runs to longOff, and its bottom edge stops DIF short of
        // that, which slants its right side.
        mPath.moveTo(0, 0);
        mPath.lineTo(longOff, 0);
        mPath.lineTo(longOff - DIF, getHeight());
        mPath.lineTo(0, getHeight());
        mPath.close();
        mLinePaint.setColor(getContext().getResources().getColor(LONG_COLOR));
        canvas.drawPath(mPath, mLinePaint);
        mPath.reset();

        // The label sits 8dp from the left. A baseline of (height − ascent − descent) / 2 centres
        // the text vertically.
        canvas.drawText(mLongShowValue, dp2px(8),
                (getHeight() - mTextPaint.ascent() - mTextPaint.descent()) / 2, mTextPaint);

        if (mMiddleCalculateValue > 0) {
            // The middle segment starts DIF to the right at the top and at longOff at the bottom,
            // so its left side runs parallel to the long segment's slant.
            mPath.moveTo(longOff + DIF, 0);
            mPath.lineTo(longOff + middleOff, 0);
            mPath.lineTo(longOff + middleOff - DIF, getHeight());
            mPath.lineTo(longOff, getHeight());
            mPath.close();
            mLinePaint.setColor(getContext().getResources().getColor(MIDDLE_COLOR));
            canvas.drawPath(mPath, mLinePaint);
            mPath.reset();

            // The label is centred horizontally within the middle segment's width.
            canvas.drawText(mMiddleShowValue,
                    (middleOff - mTextPaint.measureText(mMiddleShowValue)) / 2 + longOff,
                    (getHeight() - mTextPaint.ascent() - mTextPaint.descent()) / 2, mTextPaint);
        }

        // The short segment's left side is slanted like the others, and its right side is
        // vertical.
        mPath.moveTo(longOff + middleOff + DIF, 0);
        mPath.lineTo(longOff + middleOff + shortOff, 0);
        mPath.lineTo(longOff + middleOff + shortOff, getHeight());
        mPath.lineTo(longOff + middleOff, getHeight());
        mPath.close();
        mLinePaint.setColor(getContext().getResources().getColor(SHORT_COLOR));
        canvas.drawPath(mPath, mLinePaint);
        mPath.reset();

        // The label is right-aligned 8dp inside the segment's right end.
        canvas.drawText(mShortShowValue, longOff + middleOff + shortOff -
                        mTextPaint.measureText(mShortShowValue) - dp2px(8),
                (getHeight() - mTextPaint.ascent() - mTextPaint.descent()) / 2, mTextPaint);
    }

    public void setData(int longValue, int middleValue, int shortValue) {
        // The labels take the default locale when formatting the count after the prefix.
        mLongShowValue = String.format(Locale.getDefault(), "%s%d", LONG_TEXT, longValue);
        mMiddleShowValue = String.format(Locale.getDefault(), "%s%d", MIDDLE_TEXT, middleValue);
        mShortShowValue = String.format(Locale.getDefault(), "%s%d", SHORT_TEXT, shortValue);

        mLongCalculateValue = longValue;
        mMiddleCalculateValue = middleValue;
        mShortCalculateValue = shortValue;
        invalidate();
    }
}
