/*
 * Spaces gradations evenly across a range. calcInterval picks the smallest step of 1, 2 or 5 times
 * a power of ten whose pixel height exceeds one and a half label heights. updateGradations then
 * lists multiples of that step from the top down. The label height comes from the matching range
 * plotter, or 12 dip when none is registered.
 */
package com.garvoria.hold.chart.components;

import com.garvoria.hold.chart.util.ViewUtil;

public class PositiveRange extends Range {
    public PositiveRange(ChartManager cm, String name) {
        super(cm, name);
    }

    private double calcInterval(int height) {

        RangePlotter plotter = (RangePlotter) getChartManager().Plotters.get(getName() + Plotter.NAME_RANGE);
        int minGradationHeight = (int)(((plotter != null ? plotter.getTextHeight() : ViewUtil.dip2px(12.0F)) * 1.5 ));
        // When no more than one gap of that size fits, the gap is cut to half the height so a
        // couple of gradations can still appear.
        if (height / minGradationHeight <= 1) {
            minGradationHeight = height >> 1;
        }

        double numMax = getRange();

        int p = 0;

        // Finds the starting power by multiplying the range by ten until it has no fraction, at
        // most eight times. For example, 0.25 becomes 25 after two steps, so p starts at -2 and
        // the first candidate is 0.01.
        while (p > -8 && Math.floor(numMax) < numMax) {
            numMax *= 10;
            p--;
        }

        double n;

        // Tries 1, 2 and 5 at each power, raising the power until toHeight of a candidate exceeds
        // the minimum gap.
        while (true) {
            n = 1.0 * Math.pow(10, p);

            if (toHeight(n) > minGradationHeight) {
                return n;
            }

            n = 2.0 * Math.pow(10, p);

            if (toHeight(n) > minGradationHeight) {
                return n;
            }

            n = 5.0 * Math.pow(10, p);

            if (toHeight(n) > minGradationHeight) {
                return n;
            }
            p++;
        }
    }

    @Override
    public void updateGradations(int h) {

        mGradations.clear();

        if (getRange() <= 0.0){
            return;
        }

        int plotterHeight = h;

        if (plotterHeight < 1){
            return;
        }

        double interval = calcInterval(plotterHeight);
        if (interval <= 0.0) {
            return;
        }

        // The top gradation is the largest multiple of the step not above the maximum. For
        // example, max 47.3 with step 5 gives 45, 40, 35 and so on while above the minimum. The
        // do-while always adds the first value.
        double maxValue = Math.floor(getMaxValue() / interval) * interval;

        do {
            mGradations.add(maxValue);
            maxValue -= interval;
        } while (maxValue > getMinValue());

    }
}
