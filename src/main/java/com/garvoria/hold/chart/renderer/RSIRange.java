/*
 * Places the horizontal gradations of an indicator area at round steps of 1, 2 or 5 times a power
 * of ten. updateGradations clears the list, picks a step with calcInterval, and then adds values
 * from the highest step multiple not above the maximum down to just above the minimum.
 */
package com.garvoria.hold.chart.renderer;

import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.Range;

public class RSIRange extends Range {

    public RSIRange(ChartManager chartManager, String areaName) {
        super(chartManager, areaName);
    }

    /**
     * The first loop raises the range by tens while it has a fractional part, at most twice, which
     * lowers e to as little as -2; for example, 3.5 gives e = -1 and 42 gives e = 0. Then 1, 2 and
     * 5 times 10^e are tried with rising e until one is taller than 10 units. If 10 units is 30
     * px, steps 1 to 10 fail and 20 is returned.
     */
    private double calcInterval(int count) {
        double interval;
        int min = toHeight(10.0);
        double range = getRange();

        int e = 0;
        for (; e > -2; --e) {
            if (Math.floor(range) < range)
                range *= 10;
            else
                break;
        }

        // smallest 1/2/5 step whose height exceeds that of 10
        while (true) {
            double temp = 1.0 * Math.pow(10, e);
            interval = temp;
            if (toHeight(interval) > min)
                break;
            interval = 2.0 * Math.pow(10, e);
            if (toHeight(interval) > min)
                break;
            interval = 5.0 * Math.pow(10, e);
            if (toHeight(interval) > min)
                break;
            ++e;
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

        // With a maximum of 78 and a step of 20, the start is floor(3.9)*20 = 60. The loop adds
        // 60, 40 and 20, then stops at 0 when the minimum is 0, without adding it; the first value
        // is always added.
        double temp = Math.floor(getMaxValue() / interval);
        double value = temp * interval;

        while (true) {
            mGradations.add(value);

            value -= interval;
            if (value <= getMinValue())
                break;
        }
    }

}
