/*
 * A value range that chooses evenly spaced gridline values. calcInterval finds the smallest step
 * of the form 1, 2 or 5 times a power of ten whose pixel height exceeds one and a half label
 * heights of the range plotter named after this range plus ".r". updateGradations then lists
 * multiples of that step from the maximum downward.
 */
package com.garvoria.hold.chart.renderer;

import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.Range;
import com.garvoria.hold.chart.components.RangePlotter;

public class CommRange extends Range {
    public CommRange(ChartManager chartManager, String name) {
        super(chartManager, name);
    }

    private double calcInterval(int height) {
        ChartManager chartManager = getChartManager();

        RangePlotter rPlotter = (RangePlotter) chartManager.Plotters.get(getName() + ".r");
        int valueGap = (int)(rPlotter.getTextHeight() * 1.5);
        // If fewer than two gaps fit, half the height is used instead; for example, height 30 with
        // a gap of 24 gives 30/24=1, so the gap becomes 15.
        if (height / valueGap <= 1)
            valueGap = height>>1;

        double value = getRange();
        int exp = 0;
        // A range with a fractional part lowers the starting power: 2.5 becomes 25 with exp -1,
        // and the loop stops at exp -2. A whole-number range starts at 10^0.
        while (exp > -2 && Math.floor(value) < value)
        {
            value *= 10;
            --exp;
        }

        double interval;
        while (true)
        {
            double newInterval = 1 * Math.pow(10, exp);
            interval = newInterval;
            if (toHeight(interval) > valueGap)
                break;
            interval = 2 * newInterval;
            if (toHeight(interval) > valueGap)
                break;
            interval = 5 * newInterval;
            if (toHeight(interval) > valueGap)
                break;
            ++exp;
        }

        return interval;
    }

    @Override
    public void updateGradations(int height) {
        mGradations.clear();
        if (getRange() <= 0)
            return;

        if (height < 1)
            return;

        double interval = calcInterval(height);
        if (interval <= 0)
            return;

        // The top gradation is the maximum rounded down to a multiple of the interval; for
        // example, max 47 with interval 10 gives 40, 30, 20 and so on while above the minimum. The
        // do-while always adds at least that first value.
        double value = Math.floor(getMaxValue() / interval) * interval;
        do
        {
            mGradations.add(value);
            value -= interval;
        }
        while (value > getMinValue());
    }
}
