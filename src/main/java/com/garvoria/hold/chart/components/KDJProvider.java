/*
 * Feeds a KdjIndicator through CommProvider and computes each index's value bounds across all
 * three of the indicator's output lines.
 */
package com.garvoria.hold.chart.components;

import com.garvoria.hold.chart.Indicator.Indicator;
import com.garvoria.hold.chart.Indicator.KdjIndicator;
import com.garvoria.hold.chart.renderer.CommProvider;

public class KDJProvider extends CommProvider {
    public KDJProvider(ChartManager manager, String name) {
        super(manager, name, new KdjIndicator());
    }

    @Override
    protected void getMinMaxAt(int index, double[] minMax) {
        Indicator indicator = getIndicator();
        double k = indicator.output(0).execute(index);
        double d = indicator.output(1).execute(index);
        double j = indicator.output(2).execute(index);
        // Example: k = 80, d = 70 and j = 105 at an index give minMax = {70, 105}, with the low
        // bound in slot 0 and the high bound in slot 1.
        minMax[0] = Math.min(Math.min(k, d), j);
        minMax[1] = Math.max(Math.max(k, d), j);
    }
}
