/*
 * Base for objects that feed values to a chart area and track the lowest and highest value in a
 * visible window. Subclasses load data in updateData and report each index's low and high through
 * getMinMaxAt. updateRange takes the window from the Timeline of the provider's data source and
 * stores the extremes and their indexes for the getters.
 */
package com.garvoria.hold.chart.components;

import android.util.Log;

import com.garvoria.hold.chart.Indicator.Indicator;

public abstract class DataProvider extends NamedObject {

    public final static String NAME_MAIN = ".m";
    public final static String NAME_AVERAGE = ".a";

    //region # 成员变量
    private ChartManager mChartManager;
    //endregion

    //region # 公开属性

    private double mMinValue;
    private double mMaxValue;
    private int mMinValueIndex;
    private int mMaxValueIndex;

    //endregion

    public DataProvider(ChartManager chartManager, String name) {
        super(name);
        mChartManager = chartManager;
    }

    public Indicator getIndicator() {
        Log.e("DataProvider","getIndicator is null.");
        return null;
    }

    public final double getMinValue() {
        return mMinValue;
    }

    public final double getMaxValue() {
        return mMaxValue;
    }

    public final int getMinValueIndex() {
        return mMinValueIndex;
    }

    public final int getMaxValueIndex() {
        return mMaxValueIndex;
    }

    public ChartManager getChartManager() {
        return mChartManager;
    }

    /**
     * Scans down from lastIndex - 1, treating lastIndex as an exclusive end. For each entry of
     * firstIndexes in turn, the scan continues where the previous entry stopped, so the results
     * are cumulative. With lastIndex 10 and firstIndexes {7, 3}, ranges[0] covers 9..7 and
     * ranges[1] covers 9..3. A first index above the scan point gives 0, 0 in ranges but still
     * writes the running indexes, which are -1 if nothing was scanned.
     */
    public final void calcRange(int[] firstIndexes, int lastIndex, double[][] ranges, int[][] indexes) {
        double[] minMax = new double[2];

        double minValue = Double.MAX_VALUE;
        double maxValue = -Double.MAX_VALUE;

        int minValueIndex = -1;
        int maxValueIndex = -1;

        int i = lastIndex - 1;

        for (int l = 0; l < firstIndexes.length; ++l) {
            int firstIndex = firstIndexes[l];
            if (i < firstIndex) {
                ranges[l][0] = ranges[l][1] = 0;
            } else {
                for (; i >= firstIndex; --i) {
                    this.getMinMaxAt(i, minMax);

                    // Strict comparisons combined with a downward scan mean a tie keeps the
                    // highest index.
                    if (minValue > minMax[0]) {
                        minValue = minMax[0];
                        minValueIndex = i;
                    }
                    if (maxValue < minMax[1]) {
                        maxValue = minMax[1];
                        maxValueIndex = i;
                    }
                }

                ranges[l][0] = minValue;
                ranges[l][1] = maxValue;
            }
            if (indexes != null) {
                indexes[l][0] = minValueIndex;
                indexes[l][1] = maxValueIndex;
            }
        }
    }

    public final void updateRange() {
        Timeline timeline = getChartManager().Timelines.get(getDataSourceName());
        // Without a timeline, the previous extremes and indexes stay.
        if (timeline == null) {
            return;
        }

        int[] firstIndexes = new int[]{timeline.getFirstIndex()};
        double[][] values = new double[1][2];
        int[][] valueIndexes = new int[1][2];
        this.calcRange(firstIndexes, timeline.getLastIndex(), values, valueIndexes);

        mMinValue = values[0][0];
        mMaxValue = values[0][1];
        mMinValueIndex = valueIndexes[0][0];
        mMaxValueIndex = valueIndexes[0][1];
    }

    public double getLastValue() {
        return 0;
    }

    //region # 抽象方法

    public abstract void updateData();

    protected abstract void getMinMaxAt(int index, double[] minMax);

    //endregion

}
