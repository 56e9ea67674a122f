/*
 * Draws a horizontal bar split into long, middle and short segments, each sized by its count, with
 * an icon and count label above each segment. setValues stores the label strings and the values
 * used for sizing, then requests a redraw. onSizeChanged fixes the drawable bounds. onMeasure sets
 * the height from the tallest icon or text size plus the bar. onDraw computes pixels per unit,
 * places each segment and centres its label over it, then moves the middle and short labels so
 * they don't overlap or run past the right edge. Colors and icons come from XML attributes, with
 * defaults when an attribute is absent.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.garvoria.hold.R;

import java.util.Arrays;

public class DiscussTopicDailyVoteView extends View {
    /**
     * These extra paddings are added on top of the view's own padding in onSizeChanged. They are
     * computed once, at class load, from the system display metrics.
     */
    private static final int DEFAULT_LEFT_RIGHT_PADDING = dp2px(5);
    private static final int DEFAULT_TOP_BOTTOM_PADDING = dp2px(0);
    /**
     * Smallest horizontal gap kept between neighbouring labels when onDraw moves them apart.
     */
    private static final int DEFAULT_INTERVAL_LABEL_SPACE = dp2px(5);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used as the bar's stroke width and counted in the measured height.
     */
    private int mLineHeight;
    private int mLineMarginTop;
    private int mLabelTextSize;
    private int mLabelTextColor;
    private int mLabelIconMargin;

    private int mLongLineColor;
    private int mMiddleLineColor;
    private int mShortLineColor;

    /**
     * onDraw sizes the segments by these values. They differ from the shown counts only when all
     * three counts are zero, because setValues then sets each to 10.
     */
    private int mLongCalculateValue;
    private int mMiddleCalculateValue;
    private int mShortCalculateValue;

    private String mShortShowValue;
    // Measured on every draw, so it starts empty rather than null until setValues.
    private String mMiddleShowValue = "";
    private String mLongShowValue;

    /**
     * Pixels per unit, recomputed on each draw from the drawable width. For example, a width of
     * 300 with values 1, 2 and 3 gives 50.
     */
    private float mOnePercent;

    private Bitmap mLongIcon;
    private Bitmap mMiddleIcon;
    private Bitmap mShortIcon;

    /**
     * Set in onSizeChanged and read by onDraw as the area to draw in.
     */
    private int mCanDrawTopY;
    private int mCanDrawBottomY;
    private int mCanDrawLeftX;
    private int mCanDrawRightX;


    public DiscussTopicDailyVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getParams(attrs);
        init();
    }

    public DiscussTopicDailyVoteView(Context context) {
        this(context, null);
    }

    public DiscussTopicDailyVoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each attribute falls back to the default given beside it. The TypedArray is recycled once
     * every value has been read.
     */
    private void getParams(AttributeSet attrs){
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.DiscussTopicDailyVoteView);
        mLineHeight = array.getDimensionPixelSize(R.styleable.DiscussTopicDailyVoteView_lineHeight,dp2px(6));
        mLineMarginTop = array.getDimensionPixelSize(R.styleable.DiscussTopicDailyVoteView_lineMarginTop,dp2px(6));
        mLabelTextSize = array.getDimensionPixelSize(R.styleable.DiscussTopicDailyVoteView_labelTextSize,sp2px(15));
        mLabelTextColor = array.getColor(R.styleable.DiscussTopicDailyVoteView_labelTextColor,Color.parseColor("#9B9B9B"));
        mLabelIconMargin = array.getDimensionPixelSize(R.styleable.DiscussTopicDailyVoteView_labelIconMargin,dp2px(2));

        mLongLineColor = array.getColor(R.styleable.DiscussTopicDailyVoteView_longLineColor,getResources().getColor(R.color._30CBA6));
        mMiddleLineColor = array.getColor(R.styleable.DiscussTopicDailyVoteView_middleLineColor,getResources().getColor(R.color._5e6583));
        mShortLineColor = array.getColor(R.styleable.DiscussTopicDailyVoteView_shortLineColor,getResources().getColor(R.color.DC6363));

        // Icons are decoded once here. onMeasure reads their heights and onDraw reads their
        // widths.
        int resourceId = array.getResourceId(R.styleable.DiscussTopicDailyVoteView_longIcon, R.drawable.icon_token_trand_vote_long);
        mLongIcon = getBitmapFromResource(resourceId);

        resourceId = array.getResourceId(R.styleable.DiscussTopicDailyVoteView_middleIcon, R.drawable.icon_token_trand_vote_middle);
        mMiddleIcon = getBitmapFromResource(resourceId);

        resourceId = array.getResourceId(R.styleable.DiscussTopicDailyVoteView_shortIcon, R.drawable.icon_token_trand_vote_short);
        mShortIcon = getBitmapFromResource(resourceId);

        array.recycle();
    }

    /**
     * Copies the values read from the attributes into the paints, so it has to run after
     * getParams.
     */
    private void init(){
        //进度条短文字显示样式
        mTextPaint.setTextSize(mLabelTextSize);
        mTextPaint.setColor(mLabelTextColor);

        //横向进度条画笔
        mLinePaint.setStrokeWidth(mLineHeight);
    }

    /**
     * Uses the system display metrics rather than the context's, and the cast truncates the
     * fraction.
     */
    private static int dp2px(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp, Resources.getSystem().getDisplayMetrics());
    }

    private static int sp2px(int sp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,sp, Resources.getSystem().getDisplayMetrics());
    }

    private Bitmap getBitmapFromResource(int resourceId) {
        return BitmapFactory.decodeResource(getResources(), resourceId);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each bound combines the view padding with the fixed default padding on that side.
        mCanDrawTopY = getPaddingTop() + DEFAULT_TOP_BOTTOM_PADDING;
        mCanDrawBottomY = getHeight() - getPaddingBottom() - DEFAULT_TOP_BOTTOM_PADDING;
        mCanDrawLeftX = getPaddingLeft() + DEFAULT_LEFT_RIGHT_PADDING;
        mCanDrawRightX = getWidth() - getPaddingRight() - DEFAULT_LEFT_RIGHT_PADDING;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A category is drawn only when its sizing value is positive. After setValues with all
        // zeros, all three are 10, so all three are drawn.
        boolean isDrawLong = mLongCalculateValue > 0;
        boolean isDrawMiddle = mMiddleCalculateValue > 0;
        boolean isDrawShort = mShortCalculateValue > 0;

        int leftPointColor, rightPointColor;
        // The two round end caps take the colour of the leftmost and rightmost segments that are
        // drawn.
        if (isDrawLong && isDrawMiddle && isDrawShort) {//三种都有.
            leftPointColor = mLongLineColor;
            rightPointColor = mShortLineColor;
        }else if (isDrawLong && isDrawMiddle) {
            leftPointColor = mLongLineColor;
            rightPointColor = mMiddleLineColor;
        }else if (isDrawMiddle && isDrawShort) {
            leftPointColor = mMiddleLineColor;
            rightPointColor = mShortLineColor;
        }else if (isDrawLong && isDrawShort) {
            leftPointColor = mLongLineColor;
            rightPointColor = mShortLineColor;
        }else if (isDrawLong){
            leftPointColor = mLongLineColor;
            rightPointColor = mLongLineColor;
        }else if (isDrawMiddle){
            leftPointColor = mMiddleLineColor;
            rightPointColor = mMiddleLineColor;
        }else if (isDrawShort){//只有空
            leftPointColor = mShortLineColor;
            rightPointColor = mShortLineColor;
        }else{
            // When nothing is drawn, colour 0 is fully transparent, so the caps don't show.
            leftPointColor = 0;
            rightPointColor = 0;
        }

        //画起点
        mLinePaint.setColor(leftPointColor);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        // A round-capped point as wide as the stroke puts a half-disc past each bar end, which
        // rounds the ends. It is drawn at the same y as the segment lines.
        canvas.drawPoint(mCanDrawLeftX, mCanDrawBottomY - mLinePaint.getStrokeWidth(), mLinePaint);

        //画终点
        mLinePaint.setColor(rightPointColor);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPoint(mCanDrawRightX, mCanDrawBottomY - mLinePaint.getStrokeWidth(), mLinePaint);

        int startX = mCanDrawLeftX;
        int endX = mCanDrawRightX;
        int allWidth = endX - startX;
        mOnePercent = allWidth / (float)(mShortCalculateValue + mMiddleCalculateValue + mLongCalculateValue);


        // Butt caps let adjacent segments meet without overlapping, since the rounded ends were
        // drawn above.
        mLinePaint.setStrokeCap(Paint.Cap.BUTT);

        //计算图标和文字左右摆放位置
        float longLineStartX = mCanDrawLeftX;
        // The end is clamped to the right edge so accumulated float width can't pass it.
        float longLineEndX = Math.min(longLineStartX + getLineWidth(mLongCalculateValue), mCanDrawRightX);
        float longIconX = 0;
        float longIconRight = 0;
        // Holds the x where the long label (icon, margin and text) ends. It stays at the segment
        // start when long isn't drawn.
        float longCenterX = longLineStartX;
        if (isDrawLong) {
            longIconX = longLineStartX + (longLineEndX - longLineStartX - mLongIcon.getWidth()) / 2;
            longIconRight = longIconX + mLongIcon.getWidth();
            longCenterX = longIconRight + mLabelIconMargin;
            longCenterX += mTextPaint.measureText(mLongShowValue);
        }

        // The middle label is placed even when middle is zero, centring its icon on a zero-width
        // segment, because the overlap checks below always read it.
        float middleLineStartX = mCanDrawLeftX + getLineWidth(mLongCalculateValue);
        float middleLineEndX = Math.min(middleLineStartX + getLineWidth(mMiddleCalculateValue), mCanDrawRightX);
        float middleIconX = middleLineStartX + (middleLineEndX - middleLineStartX - mMiddleIcon.getWidth()) / 2;
        float middleIconRight = middleIconX + mMiddleIcon.getWidth();
        float middleCenterX = middleIconRight + mLabelIconMargin;
        middleCenterX += mTextPaint.measureText(mMiddleShowValue);

        // The short segment starts after the combined width of long and middle.
        float shortLineStartX = mCanDrawLeftX + getLineWidth(mLongCalculateValue + mMiddleCalculateValue);
        float shortLineEndX = Math.min(shortLineStartX + getLineWidth(mShortCalculateValue), mCanDrawRightX);
        // When short isn't drawn, its label collapses to the segment start and adds no width.
        float shortIconX = shortLineStartX;
        float shortIconRight = shortIconX;
        float shortCenterX = shortLineStartX;

        if (isDrawShort) {
            shortIconX = shortLineStartX + (shortLineEndX - shortLineStartX - mShortIcon.getWidth()) / 2;
            shortIconRight = shortIconX + mShortIcon.getWidth();
            shortCenterX = shortIconRight + mLabelIconMargin;
            shortCenterX += mTextPaint.measureText(mShortShowValue);
        }

        //位置调整
        if (longCenterX > middleIconX || (middleIconX - longCenterX) < DEFAULT_INTERVAL_LABEL_SPACE) {
            middleIconX = longCenterX + DEFAULT_INTERVAL_LABEL_SPACE;
            middleIconRight = middleIconX + mMiddleIcon.getWidth();
            middleCenterX = middleIconRight + mLabelIconMargin;
            middleCenterX += mTextPaint.measureText(mMiddleShowValue);
        } else if (middleCenterX > shortIconX || (shortIconX - middleCenterX) < DEFAULT_INTERVAL_LABEL_SPACE) {
            // 先把空的标签移回可绘制区域, 再让观望的标签靠在它左边
            if (shortCenterX > mCanDrawRightX) {
                shortIconX = shortIconX - (shortCenterX - mCanDrawRightX);
                shortIconRight = shortIconX + mShortIcon.getWidth();
                shortCenterX = mTextPaint.measureText(mShortShowValue);
            }
            // The difference is the middle label's full width, so the middle label ends one gap
            // before the short icon.
            middleIconX = shortIconX - (middleCenterX - middleIconX) - DEFAULT_INTERVAL_LABEL_SPACE;
            middleIconRight = middleIconX + mMiddleIcon.getWidth();
            middleCenterX = middleIconRight + mLabelIconMargin;
            middleCenterX += mTextPaint.measureText(mMiddleShowValue);
        }

        // Final clamp: shift the short label left by however far it passes the right edge. For
        // example, an end of 310 with a right edge of 300 moves the icon 10 to the left.
        if (shortCenterX > mCanDrawRightX) {
            shortIconX = shortIconX - (shortCenterX - mCanDrawRightX);
            shortIconRight = shortIconX + mShortIcon.getWidth();
            shortCenterX = shortIconRight + mLabelIconMargin;
            shortCenterX += mTextPaint.measureText(mShortShowValue);
        }

        //绘制
        //绘制多的图标和文字
        if (isDrawLong) {
            // Icons are top-aligned at the drawable top. The text baseline sits at half the icon
            // height plus the paint's descent.
            canvas.drawBitmap(mLongIcon,longIconX , mCanDrawTopY, mBitmapPaint);
            canvas.drawText(mLongShowValue, longIconRight + mLabelIconMargin,
                    mCanDrawTopY  + mLongIcon.getHeight() / 2 + mTextPaint.descent(), mTextPaint);

            mLinePaint.setColor(mLongLineColor);
            // The segment is drawn at the same y as the end caps, one stroke width above the
            // bottom bound.
            canvas.drawLine(longLineStartX, mCanDrawBottomY - mLinePaint.getStrokeWidth(), longLineEndX, mCanDrawBottomY - mLinePaint.getStrokeWidth(), mLinePaint);
        }

        //绘制观望的图标和文字
        if (isDrawMiddle) {
            canvas.drawBitmap(mMiddleIcon,middleIconX , mCanDrawTopY, mBitmapPaint);
            canvas.drawText(mMiddleShowValue, middleIconRight + mLabelIconMargin,
                    mCanDrawTopY  + mMiddleIcon.getHeight() / 2 + mTextPaint.descent(), mTextPaint);
            mLinePaint.setColor(mMiddleLineColor);
            canvas.drawLine(middleLineStartX, mCanDrawBottomY - mLinePaint.getStrokeWidth(), middleLineEndX, mCanDrawBottomY - mLinePaint.getStrokeWidth(), mLinePaint);
        }

        //绘制空的图标和文字
        if (isDrawShort) {
            canvas.drawBitmap(mShortIcon,shortIconX , mCanDrawTopY, mBitmapPaint);
            canvas.drawText(mShortShowValue, shortIconRight + mLabelIconMargin,
                    mCanDrawTopY  + mShortIcon.getHeight() / 2 + mTextPaint.descent(), mTextPaint);
            mLinePaint.setColor(mShortLineColor);
            canvas.drawLine(shortLineStartX, mCanDrawBottomY - mLinePaint.getStrokeWidth(), shortLineEndX, mCanDrawBottomY - mLinePaint.getStrokeWidth(), mLinePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Sorting puts the largest of the three icon heights and the text size at index 3. That
        // value, plus the bar margin, the bar height and the padding, gives the height. The width
        // is taken from the spec as given.
        int[] labelHeights = new int[]{mLongIcon.getHeight(),
                mMiddleIcon.getHeight(),mShortIcon.getHeight(),mLabelTextSize};
        Arrays.sort(labelHeights);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = labelHeights[3] + mLineMarginTop + mLineHeight + getPaddingTop() + getPaddingBottom() + DEFAULT_TOP_BOTTOM_PADDING * 2;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * Converts a value to pixels. It depends on mOnePercent, so it gives correct results only
     * after onDraw has set that field.
     */
    private float getLineWidth(int value){
        return mOnePercent * value;
    }

    /**
     * 设置数据
     */
    public void setValues(int long_, int middle, int short_){
        //短文字显示样式
        mLongShowValue = String.valueOf(long_);
        mMiddleShowValue = String.valueOf(middle);
        mShortShowValue = String.valueOf(short_);

        // With all counts zero, each value gets the same weight, so the bar splits into equal
        // thirds and all three labels show 0.
        int totalValue = long_ + middle + short_;
        if (totalValue == 0) {
            mLongCalculateValue = 10;
            mMiddleCalculateValue = 10;
            mShortCalculateValue = 10;
        }else {
            mLongCalculateValue = long_;
            mMiddleCalculateValue = middle;
            mShortCalculateValue = short_;
        }
        // The measured height doesn't depend on the values, so a redraw is all that is requested.
        invalidate();
    }
}
