/*
 * Maps values to vertical pixels for one named chart area. update() takes the lowest and highest
 * values from the providers keyed by this name plus the main and average suffixes. setPosition()
 * stores the padded pixel bounds, recomputes the pixels-per-unit ratio and has the subclass
 * rebuild gradations. toY, toValue and toHeight convert with that ratio, so the ratio only
 * reflects new values after a setPosition call follows update(). The updated flag is raised by
 * either change and lowered only by ClearUpdateFlag.
 */
package com.garvoria.hold.chart.components;

import java.util.ArrayList;

public abstract class Range extends NamedObject{

    // gradations of changed position
    protected ArrayList<Double> mGradations = new ArrayList<Double>();

    // Pixel boundaries of the range
    private  int mTop;
    private  int mBottom;


    // Numeric value:
    private double mMinValue = 0.0;
    private double mMaxValue = 0.0;

    // Pixels per unit of value
    private double mRatio = 0.0;

    // Padding
    private int mPaddingTop = 0;
    private int mPaddingBottom = 0;


    // Selected Y position of the range
    private int mSelectedPosition = -1;
    /**
     * The selection is held as a pixel position or as a value. -1 and -Double.MAX_VALUE mean
     * unset, and each getter derives one form from the other.
     */
    private double mSelectedValue = -Double.MAX_VALUE;

    private boolean mUpdated = false;

    private ChartManager mChartManager;



    public Range(ChartManager cm, String name) {
        super(name);
        mChartManager = cm;
    }


    public final boolean isUpdated() {
        return mUpdated;
    }

    public final void ClearUpdateFlag() {
        mUpdated = false;
    }

    public final double getMinValue() {
        return mMinValue;
    }

    public final double getMaxValue() {
        return mMaxValue;
    }

    public final double getRange() {
        return mMaxValue - mMinValue;
    }

    public final int getHeight() {
        return Math.max(0, mBottom - mTop);
    }

    public int getPaddingTop() {
        return mPaddingTop;
    }

    public void setPaddingTop(int v) {
        mPaddingTop = v;
    }

    public int getPaddingBottom() {
        return mPaddingBottom;
    }

    public void setPaddingBottom(int v) {
        mPaddingBottom = v;
    }

    /**
     * A stored position wins. Otherwise a stored value is converted with toY, and with neither the
     * result is -1.
     */
    public int getSelectedPosition() {
        return mSelectedPosition >= 0 ? mSelectedPosition :
                (mSelectedValue > -Double.MAX_VALUE ? toY(mSelectedValue) : -1);
    }

    public double getSelectedValue() {
        return mSelectedValue > -Double.MAX_VALUE ? mSelectedValue :
                (mSelectedPosition >= 0 ? toValue(mSelectedPosition) : -Double.MAX_VALUE);
    }

    public ArrayList<Double> getGradations() {
        return mGradations;
    }

    public abstract void updateGradations(int h);

    public ChartManager getChartManager() {
        return mChartManager;
    }

    public double toValue(int y) {
        // Inverse of toY without clamping: y at mTop gives the maximum, and each pixel lower
        // subtracts 1/mRatio.
        return mMaxValue - (y - mTop) / mRatio;
    }

    public int toY(double v) {
        // Values outside the range clamp to the edges. Inside, the distance from the maximum is
        // scaled and rounded to nearest, e.g. top 100, max 50, ratio 2 and v 45 give 100 + 10 =
        // 110.
        if (v >= mMaxValue)
            return mTop;
        else if (v <= mMinValue)
            return mBottom;

        return mRatio > 0.0 ? mTop + (int)((mMaxValue - v) * mRatio + 0.5) : mTop;
    }

    public int toHeight(double v) {
        // Adding 1.5 before truncating rounds a positive height and then adds one pixel, e.g. 10
        // units at ratio 0.5 gives 6.
        return (int)(v * mRatio + 1.5);
    }

    public void update() {
        ChartManager cm = getChartManager();
        DataProvider mainProvider = cm.DataProviders.get(getName() + Plotter.NAME_MAIN);

        // Starts from an inverted pair so any provider narrows it. With neither provider the range
        // stays MAX_VALUE to -MAX_VALUE, getRange is negative, and gradation builders return an
        // empty list.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        if (mainProvider != null) {
            min = Math.min(min, mainProvider.getMinValue());
            max = Math.max(max, mainProvider.getMaxValue());
        }

        DataProvider averageProvider = cm.DataProviders.get(getName() + Plotter.NAME_AVERAGE);
        if (averageProvider != null) {
            min = Math.min(min, averageProvider.getMinValue());
            max = Math.max(max, averageProvider.getMaxValue());
        }

        setRange(min, max);
    }

    private void updateRatio() {
        // A zero ratio marks an empty or inverted mapping, in which case toY answers mTop for
        // in-range values.
        if (mBottom < mTop || !(mMaxValue > mMinValue)) {
            mRatio = 0.0f;
        } else {
            mRatio = (mBottom - mTop) /
                    (mMaxValue - mMinValue);
        }
    }

    /**
     * Only stores the values and raises the flag. The ratio is recomputed by the next setPosition,
     * which does not return early because the flag is set.
     */
    protected final void setRange(double min, double max ) {
        if (mMinValue == min && mMaxValue == max)
            return;
        mUpdated = true;
        mMinValue = min;
        mMaxValue = max;

    }

    public final void setPosition(int top, int bottom ) {
        // Padding is applied here, so mTop and mBottom are padded bounds, e.g. top 0 and bottom
        // 300 with padding 10 and 20 give 10 and 280.
        top += mPaddingTop;
        bottom -= mPaddingBottom;
        if (mTop == top && mBottom == bottom &&!mUpdated)
            return;

        mUpdated = true;
        // A collapsed area empties the range by setting the minimum to the maximum, keeping the
        // old bounds and ratio.
        if (top >= bottom) {
            mMinValue = mMaxValue;
            return;
        }
        mTop = top;
        mBottom = bottom;
        updateRatio();
        updateGradations(getHeight());
    }


}
