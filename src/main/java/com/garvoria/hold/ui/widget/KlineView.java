/*
 * Draws a price line chart with a dashed grid, a price ruler on the right, a time axis along the
 * bottom and a tooltip at the touched point. onMeasure splits the view into a line area, a 60dp
 * ruler column and a 15dp time band. setData supplies index-aligned price, volume and second-based
 * timestamp lists and picks the axis date format. setLimitNum supplies the price range that scales
 * both the ruler labels and every point's height. Each onDraw rebuilds the list of point
 * coordinates while drawing the line, and the tooltip step then reads that list at the index taken
 * from the last touch.
 */
package com.garvoria.hold.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvoria.hold.R;
import com.garvoria.hold.chart.util.DateUtil;
import com.garvoria.hold.common.util.DisplayUtils;
import com.garvoria.hold.common.util.FontUtil;
import com.garvoria.hold.common.util.StringUtil;
import com.garvoria.hold.common.util.TimeUtil;
import com.garvoria.hold.ui.module.main.quotation.dex.detail.kline.DexKlineTabs;
import com.garvoria.hold.ui.module.token_detail.k_line_category.TokenDetailKLineTabs;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class KlineView extends View {

    String TAG = "KlineView";

    /**
     * Set only by setData; lets onMeasure compute point spacing once data exists, so data and
     * measurement can arrive in either order.
     */
    boolean isHaveData = false;

    //view一些基础属性
    private int mWidth; // view总宽度
    private int mHeight; // view总高度
    /**
     * Width minus the ruler column; the price line and grid span x = 0 to this value, and ruler
     * labels are drawn to its right.
     */
    private int mLineWidth; // 价格折线视图部分宽度
    /**
     * Height minus the time band; this y is the bottom edge of the price area and the baseline of
     * the lowest price.
     */
    private int mPriceViewHeight; // 价格折线视图部分高度

    //几种颜色
    private int mDottedLineColor = Color.parseColor("#E5EBFD"); // 虚线颜色
    private int mPriceLineColor = Color.parseColor("#5076EE"); // 价格折线颜色
    private int mLimitColor = Color.parseColor("#5076EE");
    private int mRulerColor = Color.parseColor("#1D5076EE"); // 刻度尺颜色
    private int mRulerTextColor = Color.parseColor("#9B9B9B"); // 刻度尺文字颜色
    private int mFloatingTextColor = Color.parseColor("#FFFFFF"); // 点击显示浮层信息文字颜色
    private int mLimitTextColor = Color.parseColor("#444444");

    //几种单位边长最小值
    private int mVolumeMargin = DisplayUtils.dp2px(getContext(), 2); // 交易量间隔

    /**
     * Left inset of the first price point; the same value is subtracted when turning a touch x or
     * an axis x back into a data index.
     */
    private int mPriceLineMargin = DisplayUtils.dp2px(getContext(), 5); // 价格间间隔

    //用到定义的画笔
    Paint mTimelineTextPaint = new Paint();

    //几种数值
    private List<Long> mDatetime; // 时间数据
    private List<Float> mPriceData; // 价格数据
    private List<Float> mVolumeData; // 交易量数据

    /**
     * One two-element [x, y] list per price, cleared and refilled on every computePricePath call.
     */
    private LinkedList<List<Float>> mPriceLinePoints = new LinkedList<>(); // 价格点坐标
    /**
     * A value of -1 means no touch yet and hides the tooltip; ACTION_UP keeps the last
     * coordinates, so the tooltip stays after the finger lifts.
     */
    private float mTouchX = -1;
    private float mTouchY = -1;
    /**
     * Truncated from the touch x and clamped to the last point only when the tooltip is drawn.
     */
    private int mTouchPriceIndex; // 点击坐标索引
    private int mTouchVolumeIndex; // 点击坐标索引
    private boolean mTouching = false;
    Bitmap mBitmap;

    //时间轴
    private int mTimelineHight = DisplayUtils.dp2px(getContext(), 15); // 时间轴高度
    SimpleDateFormat mFormat;

    private String mPriceHint = "价格";
    private String mVolumeHint = "24H额";

    public KlineView(Context context) {
        super(context);
        init();
    }

    public KlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_k_line_dot);
        //时间轴
        mTimelineTextPaint.setAntiAlias(true);
        mTimelineTextPaint.setTextAlign(Paint.Align.CENTER);
        mTimelineTextPaint.setColor(mRulerTextColor);
        mTimelineTextPaint.setTextSize(DisplayUtils.dp2px(getContext(), 10));
        mTimelineTextPaint.setTypeface(FontUtil.getNormalTypeface(getContext()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        mHeight = height;
        mWidth = width;
        mPriceViewHeight = mHeight - mTimelineHight;
        mLineWidth = width - mRulerWidth;
        if (mLineWidth > 0 && isHaveData) {
            // Spreads the points so the first sits at the margin and the last at mLineWidth: width
            // 1000, margin 15 and 101 prices give (1000 - 15) / 100 = 9.85 px per step.
            mPriceWidth = (mLineWidth - mPriceLineMargin + 0f) / (mPriceData.size() - 1);
        }
    }


    /**
     * The three lists are read with the same index, so volumes and timestamps need at least as
     * many entries as prices; timestamps are in seconds and multiplied by 1000 when formatted.
     */
    public void setData(List<Float> priceData, List<Float> volumeData, List<Long> datetime, int keepDigit, TokenDetailKLineTabs kLineTabs) {
        mPriceData = priceData;
        mVolumeData = volumeData;
        mDatetime = datetime;
        mPriceKeepDigit = keepDigit;
        isHaveData = true;
        // If the view is not measured yet, spacing is left for onMeasure, which recomputes it
        // because isHaveData is now true.
        if (mLineWidth > 0) {
            mPriceWidth = (mLineWidth - mPriceLineMargin + 0f) / (mPriceData.size() - 1);
        }

        // DAY shows "MM-dd HH:mm", WEEK, MONTH and QUARTER show "yy-MM-dd", and every other tab
        // shows "yy-MM".
        switch (kLineTabs) {
            case DAY:
                mFormat = TIME_FORMAT;
                break;
            case WEEK:
            case MONTH:
            case QUARTER:
                mFormat = DATE_FORMAT;
                break;
            default:
                mFormat = MONTH_FORMAT;
                break;
        }
        invalidate();
    }

    /**
     * 重载
     */
    public void setData(List<Float> priceData, List<Float> volumeData, List<Long> datetime, int keepDigit, DexKlineTabs dexKlineTabs) {
        // Same steps as the other overload, keyed on the DEX tab enum instead.
        mPriceData = priceData;
        mVolumeData = volumeData;
        mDatetime = datetime;
        mPriceKeepDigit = keepDigit;
        isHaveData = true;
        if (mLineWidth > 0) {
            mPriceWidth = (mLineWidth - mPriceLineMargin + 0f) / (mPriceData.size() - 1);
        }

        switch (dexKlineTabs) {
            case DAY:
                mFormat = TIME_FORMAT;
                break;
            case WEEK:
            case MONTH:
            case QUARTER:
                mFormat = DATE_FORMAT;
                break;
            default:
                mFormat = MONTH_FORMAT;
                break;
        }
        invalidate();
    }

    /**
     * The range feeds the ruler labels and the vertical scaling in computePricePath, where the
     * difference is a divisor, so call this before drawing with high above low.
     */
    public void setLimitNum(double high, double low, double volumeMax, double volumeMin) {
        mPriceDiffValue = high - low;
        mPriceMinValue = low;
        mPriceMaxValue = high;
    }

    /**
     * A null argument keeps the label already set.
     */
    public void setHint(String priceHint, String volumeHint) {
        if (priceHint != null) {
            mPriceHint = priceHint;
        }
        if (volumeHint != null) {
            mVolumeHint = volumeHint;
        }
    }

    /**
     * 设置小数位数
     *
     * @param keepDigit 小数位数
     */
    public void setKeepDigit(int keepDigit) {
        mPriceKeepDigit = keepDigit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is drawn first so the line lies over it, and drawPriceLine must run before
        // drawTouchFloatingContent because it refills the point list that the tooltip reads.
        drawRuler(canvas);
        drawPriceLine(canvas);
        drawTimeline(canvas);
        drawTouchFloatingContent(canvas);
    }

    /**
     * Position of the last ACTION_DOWN, used to tell horizontal drags from vertical ones.
     */
    float startx;
    float starty;
    float offsetx;
    float offsety;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                mTouchX = event.getX();
                mTouchY = event.getY();
                mTouching = false;
                // Example: x = 50, margin 15, spacing 9.85 gives 35 / 9.85 = 3.55, truncated to
                // index 3.
                mTouchPriceIndex = (int) ((mTouchX - mPriceLineMargin) / mPriceWidth);
                // This index is only checked for being negative before the tooltip is drawn.
                mTouchVolumeIndex = (int) ((mTouchX - mVolumeMargin) / (mVolumeWidth + mVolumeMargin));
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                mTouchX = event.getX();
                mTouchY = event.getY();
                mTouching = true;
                mTouchPriceIndex = (int) ((mTouchX - mPriceLineMargin) / mPriceWidth);
                mTouchVolumeIndex = (int) ((mTouchX - mVolumeMargin) / (mVolumeWidth + mVolumeMargin));
                invalidate();
                break;
        }

        // 横向滑动时不让父容器拦截事件
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:
                offsetx = Math.abs(event.getX() - startx);
                offsety = Math.abs(event.getY() - starty);
                // A drag that has moved farther sideways than vertically keeps the events here for
                // scrubbing; otherwise the parent may intercept, for example to scroll vertically.
                if (offsetx > offsety) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            // Each new gesture starts by letting the parent intercept again and records its
            // origin.
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(false);
                startx = event.getX();
                starty = event.getY();
        }
        // Consuming every event keeps the following MOVE and UP events coming to this view.
        return true;
    }

    /**
     * 刻度尺
     */
    private int mRulerWidth = DisplayUtils.dp2px(getContext(), 60);
    private int mRulerTextSize = DisplayUtils.dp2px(getContext(), 8);
    private int mFloatingTextSize = DisplayUtils.dp2px(getContext(), 9);

    private void drawRuler(Canvas canvas) {
        // 虚线画笔
        Paint dottedLinePaint = new Paint();
        dottedLinePaint.setAntiAlias(true);
        dottedLinePaint.setColor(mDottedLineColor);
        dottedLinePaint.setStyle(Paint.Style.STROKE);
        // Dashes of 8 px drawn and 10 px skipped.
        PathEffect effects = new DashPathEffect(new float[]{8, 10, 8, 10}, 0);
        dottedLinePaint.setPathEffect(effects);
        dottedLinePaint.setStrokeWidth(3);
        // 绘制虚线
        Path dottedLinePath = new Path();
        // Frames the price area with dashed lines at the top padding and at the bottom of the
        // price area.
        dottedLinePath.moveTo(0, getPaddingTop());
        dottedLinePath.lineTo(mLineWidth, getPaddingTop());
        dottedLinePath.moveTo(0, mPriceViewHeight);
        dottedLinePath.lineTo(mLineWidth, mPriceViewHeight);
        canvas.drawPath(dottedLinePath, dottedLinePaint);
        // 价格刻度尺
        dottedLinePaint.setColor(mRulerColor);
        // Integer division happens before the float conversion: 200 - 20 = 180 gives 45, while 181
        // also gives 45.
        float priceForkHeight = (mPriceViewHeight - getPaddingTop()) / 4;
        dottedLinePaint.setColor(Color.parseColor("#0D5076EE"));
        // The three inner lines sit at one, two and three quarters up from the bottom of the price
        // area.
        canvas.drawLine(0, mPriceViewHeight - 3 * priceForkHeight, mLineWidth, mPriceViewHeight - 3 * priceForkHeight, dottedLinePaint);
        canvas.drawLine(0, mPriceViewHeight - 2 * priceForkHeight, mLineWidth, mPriceViewHeight - 2 * priceForkHeight, dottedLinePaint);
        canvas.drawLine(0, mPriceViewHeight - 1 * priceForkHeight, mLineWidth, mPriceViewHeight - 1 * priceForkHeight, dottedLinePaint);
        // 画笔
        Paint rulerTextPaint = new Paint();
        rulerTextPaint.setColor(mRulerTextColor);
        rulerTextPaint.setTextSize(mRulerTextSize);
        rulerTextPaint.setAntiAlias(true);
        rulerTextPaint.setTypeface(FontUtil.getNormalTypeface(getContext()));

        // 按最小价格决定保留的小数位数
        int keepDigit = 4;
        // Labels sit on quarter lines and step by quarters. Example: high 100, low 60 gives 100,
        // 90, 80, 70, 60.
        double prices[] = new double[5];
        prices[0] = mPriceMaxValue;
        prices[1] = mPriceMaxValue - mPriceDiffValue / 4 * 1;
        prices[2] = mPriceMaxValue - mPriceDiffValue / 4 * 2;
        prices[3] = mPriceMaxValue - mPriceDiffValue / 4 * 3;
        prices[4] = mPriceMinValue;
        // Decimals follow the lowest price: a low of 12 shows 2 places, a low of 3.5 shows 4, and
        // a low of 0.5 shows 8, as in 0.50000000.
        if(mPriceMinValue >= 10 ){
            keepDigit = 2;
        }else if(mPriceMinValue >= 1){
            keepDigit = 4;
        }else {
            keepDigit = 8;
        }
        // The default-locale instance decides the decimal separator; equal minimum and maximum
        // fraction digits pad with zeros.
        NumberFormat nf= NumberFormat.getInstance();
        //设置是否使用分组
        nf.setGroupingUsed(false);
        //设置最多保留
        nf.setMaximumFractionDigits(keepDigit);
        //设置最少保留
        nf.setMinimumFractionDigits(keepDigit);
        // 开始画字
        for (int i = 0; i < 5; i++) {
            String text = nf.format(prices[i]);
            float textWidth = rulerTextPaint.measureText(text);
            // Each label is centered horizontally in the ruler column, and label i is placed i
            // quarters below the top padding, with a 0.3 text-size offset to bring the text near
            // its line.
            canvas.drawText(text, mLineWidth + (mRulerWidth - textWidth) / 2, getPaddingTop() + i * priceForkHeight + 0.3f * mRulerTextSize, rulerTextPaint);
        }
    }

    /**
     * 价格走势折线
     *
     * @param canvas
     */
    private void drawPriceLine(Canvas canvas) {
        // With no prices, no line is drawn and the point list keeps whatever it last held.
        if (mPriceData == null || mPriceData.size() == 0) {
            return;
        }
        Paint priceLinePaint = new Paint();
        priceLinePaint.setColor(mPriceLineColor);
        priceLinePaint.setStyle(Paint.Style.STROKE);
        priceLinePaint.setStrokeWidth(4);
        priceLinePaint.setAntiAlias(true);
        // Building the path also refills mPriceLinePoints as a side effect.
        Path pricePath = computePricePath(mPriceData);
        canvas.drawPath(pricePath, priceLinePaint);
    }

    /**
     * Maps a price p to y = height - ((p - low) / (high - low)) * (height - top padding). Example:
     * height 200, padding 20, low 60, high 100 and p = 80 gives 200 - 0.5 * 180 = 110; p = 100
     * reaches the top at 20 and p = 60 reaches the bottom at 200.
     */
    private Path computePricePath(List<Float> priceData) {
        mPriceLinePoints.clear();
        Path pricePath = new Path();
        // The first point starts the path at the left margin, and each later point i sits at
        // margin + spacing * i.
        pricePath.moveTo(mPriceLineMargin,
                (float) (mPriceViewHeight - mPriceYMinHeight - ((priceData.get(0) - mPriceMinValue) / mPriceDiffValue) * (mPriceViewHeight - mPriceYMinHeight - getPaddingTop())));
        addPoint2List(mPriceLineMargin,
                (float) (mPriceViewHeight - mPriceYMinHeight - ((priceData.get(0) - mPriceMinValue) / mPriceDiffValue) * (mPriceViewHeight - mPriceYMinHeight - getPaddingTop())));
        for (int i = 1; i < priceData.size(); i++) {
            pricePath.lineTo(mPriceLineMargin + mPriceWidth * i, (float) (mPriceViewHeight - mPriceYMinHeight - ((priceData.get(i) - mPriceMinValue) / mPriceDiffValue) * (mPriceViewHeight - mPriceYMinHeight - getPaddingTop())));
            addPoint2List(mPriceLineMargin + mPriceWidth * i, (float) (mPriceViewHeight - mPriceYMinHeight - ((priceData.get(i) - mPriceMinValue) / mPriceDiffValue) * (mPriceViewHeight - mPriceYMinHeight - getPaddingTop())));
        }
        return pricePath;
    }

    /**
     * 点击后的浮动窗口
     */
    private void drawTouchFloatingContent(Canvas canvas) {
        // No touch has happened yet.
        if (mTouchX < 0 || mTouchY < 0) {
            return;
        }
        // A touch right of the last point snaps to the last point.
        if (mTouchPriceIndex >= mPriceLinePoints.size()) {
            mTouchPriceIndex = mPriceLinePoints.size() - 1;
        }
        // A touch left of the margin by more than a step gives a negative index; a shorter
        // distance truncates to index 0.
        if (mTouchVolumeIndex < 0 || mTouchPriceIndex < 0) {
            return;
        }

        // 绘制浮动窗口
        Paint floatingWindowPaint = new Paint();
        floatingWindowPaint.setColor(mPriceLineColor);
        floatingWindowPaint.setStyle(Paint.Style.FILL);
        floatingWindowPaint.setStrokeWidth(4);

        //绘制 touch 线
        canvas.drawLine(mPriceLinePoints.get(mTouchPriceIndex).get(0), this.getPaddingTop(), mPriceLinePoints.get(mTouchPriceIndex).get(0), mHeight - this.getPaddingBottom(), floatingWindowPaint);
        //绘制 圆点
        canvas.drawBitmap(mBitmap, mPriceLinePoints.get(mTouchPriceIndex).get(0) - mBitmap.getWidth() / 2, mPriceLinePoints.get(mTouchPriceIndex).get(1) - mBitmap.getHeight() / 2, floatingWindowPaint);

        // 画笔
        Paint floatingContentPaint = new Paint();
        floatingContentPaint.setTextSize(mFloatingTextSize);
        floatingContentPaint.setColor(mFloatingTextColor);
        floatingContentPaint.setAntiAlias(true);
        floatingContentPaint.setTypeface(FontUtil.getNormalTypeface(getContext()));
        // 准备文字
        String timetext = TimeUtil.formatDate(getResources().getString(R.string.date_format_kline), mDatetime.get(mTouchPriceIndex) * 1000);
        // All three texts use the touched price index in the price, volume and timestamp lists.
        String pricetext = new StringBuffer(mPriceHint).append(":").append(StringUtil.formatPrice("", String.valueOf(mPriceData.get(mTouchPriceIndex)), false)).toString();
        String volumetext = new StringBuffer(mVolumeHint).append(":").append(StringUtil.formatNumber(mVolumeData.get(mTouchPriceIndex))).toString();
        float textWidth1 = floatingContentPaint.measureText(timetext);
        float textWidth2 = floatingContentPaint.measureText(pricetext);
        float textWidth3 = floatingContentPaint.measureText(volumetext);
        // The box width fits the widest of the three lines plus 8dp padding on each side.
        float textMaxWidth = Math.max(Math.max(textWidth1, textWidth2), textWidth3);

        // 绘制浮动窗口的框
        RectF floatingRectF = new RectF();
        // A touch in the right half puts the box 7dp to the left of the marker line, otherwise 7dp
        // to its right, so it grows toward the middle of the view.
        if (mTouchX >= mWidth / 2) {
            floatingRectF.right = mPriceLinePoints.get(mTouchPriceIndex).get(0) - DisplayUtils.dp2px(getContext(), 7);
            floatingRectF.left = floatingRectF.right - (textMaxWidth + DisplayUtils.dp2px(getContext(), 8) * 2);
        } else {
            floatingRectF.left = mPriceLinePoints.get(mTouchPriceIndex).get(0) + DisplayUtils.dp2px(getContext(), 7);
            floatingRectF.right = floatingRectF.left + textMaxWidth + DisplayUtils.dp2px(getContext(), 8) * 2;
        }

        floatingRectF.top = this.getPaddingTop() + DisplayUtils.dp2px(getContext(), 8);
        float x = floatingRectF.left + DisplayUtils.dp2px(getContext(), 8);
        float y = floatingRectF.top + DisplayUtils.dp2px(getContext(), 8);
        // The height covers 8dp padding at top and bottom, three text rows, and 10dp of extra row
        // spacing.
        floatingRectF.bottom = floatingRectF.top + DisplayUtils.dp2px(getContext(), 8) * 2 + mFloatingTextSize * 3 + DisplayUtils.dp2px(getContext(), 10);
        canvas.drawRoundRect(floatingRectF, 10, 10, floatingWindowPaint);

        // 绘制浮动窗口的文字
        canvas.drawText(timetext, x, y + mFloatingTextSize, floatingContentPaint);
        // Row baselines step by text size, with an extra 8dp before the second row and 10dp before
        // the third.
        canvas.drawText(pricetext, x, y + DisplayUtils.dp2px(getContext(), 8) + mFloatingTextSize * 2, floatingContentPaint);
        canvas.drawText(volumetext, x, y + DisplayUtils.dp2px(getContext(), 10) + mFloatingTextSize * 3, floatingContentPaint);
    }

    /**
     * Appends one [x, y] pair; index i in the list matches price index i.
     */
    private void addPoint2List(float x, float y) {
        List<Float> point = new LinkedList<>();
        point.add(x);
        point.add(y);
        mPriceLinePoints.add(point);
    }

    /**
     * These formatters are chosen in setData and read by drawTimeline.
     */
    private SimpleDateFormat MONTH_FORMAT = DateUtil.getDateFormat("yy-MM");
    private SimpleDateFormat DATE_FORMAT = DateUtil.getDateFormat("yy-MM-dd");
    private SimpleDateFormat TIME_FORMAT = DateUtil.getDateFormat("MM-dd HH:mm");
    //----------------------------时间轴绘制
    private void drawTimeline(Canvas canvas) {
        // Without timestamps, no time axis is drawn.
        if (mDatetime == null || mDatetime.size() == 0) {
            return;
        }
        String[] tmtext = new String[3];
        // Vertically centers the text in the time band: start from the band's middle, move up half
        // the text height, then subtract the font's top metric, which is negative, to reach the
        // baseline.
        float baseline = (float) (mPriceViewHeight + (mHeight - mPriceViewHeight) / 2 + (-(Math.ceil(mTimelineTextPaint.getFontMetrics().bottom - mTimelineTextPaint.getFontMetrics().top) / 2) - mTimelineTextPaint.getFontMetrics().top));
        // Integer division keeps 3 * offset at or below mLineWidth, so the last label maps to an
        // index no greater than the last point.
        int offset = mLineWidth / 3;
        // 读取文字
        tmtext[0] = mFormat.format(new Date(mDatetime.get(getIndex(mPriceLineMargin)) * 1000));
        // The first label is left-aligned at the margin, which maps to index 0; center alignment
        // is restored for the three labels that follow.
        mTimelineTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(tmtext[0], mPriceLineMargin, baseline, mTimelineTextPaint);
        mTimelineTextPaint.setTextAlign(Paint.Align.CENTER);

        for (int i = 0; i < 3; i++) {
            // Labels go at one, two and three thirds of the line width; width 900 gives x = 300,
            // 600 and 900.
            int xcoord = (i + 1) * offset;
            int Index = getIndex(xcoord);
            tmtext[i] = mFormat.format(new Date(mDatetime.get(Index) * 1000));
            canvas.drawText(tmtext[i], xcoord, baseline, mTimelineTextPaint);
        }
    }

    /**
     * Reverses the x placement of points and truncates toward zero, the same calculation used for
     * touches.
     */
    private int getIndex(int xcoord) {
        return (int) ((xcoord - mPriceLineMargin) / mPriceWidth);
    }

    /**
     * These helpers each sort a copy, so the caller's list keeps its order; an empty list makes
     * the array index fail.
     */
    private float getDiffValue(List<Float> data) {
        Float[] numArray = data.toArray(new Float[data.size()]);
        Arrays.sort(numArray);
        return numArray[numArray.length - 1] - numArray[0];
    }

    private float getMinValue(List<Float> data) {
        Float[] numArray = data.toArray(new Float[data.size()]);
        Arrays.sort(numArray);
        return numArray[0];
    }

    private float getMaxValue(List<Float> data) {
        Float[] numArray = data.toArray(new Float[data.size()]);
        Arrays.sort(numArray);
        return numArray[numArray.length - 1];
    }

    private float mVolumeWidth; // 交易量折线视图 单位宽度

    /**
     * Bottom inset for the lowest price; at 0 the lowest price sits on the bottom dashed line.
     */
    private int mPriceYMinHeight = 0;
    /**
     * Horizontal distance between neighboring points, computed in onMeasure or setData.
     */
    private float mPriceWidth;
    private double mPriceDiffValue; // 价格数据最大最小差值
    private double mPriceMinValue; // 价格数据最小值
    private double mPriceMaxValue; // 价格数据最大值

    private int mPriceKeepDigit = 2;
    private int mVolumeKeepDigit = 2;
}
