/*
 * Feeds MACD indicator values to the chart. For each bar it reports the lowest and highest of the
 * indicator's three outputs so the owning range can fit all of them.
 */
package com.garvoria.hold.chart.components;

import com.garvoria.hold.chart.Indicator.Indicator;
import com.garvoria.hold.chart.Indicator.MacdIndicator;
import com.garvoria.hold.chart.renderer.CommProvider;

public class MACDProvider extends CommProvider {
    public MACDProvider(ChartManager cm, String name) {
        super(cm, name, (Indicator)(new MacdIndicator()));
    }

    @Override
    protected void getMinMaxAt(int index, double[] minmax) {
        Indicator indic = getIndicator();

        double diff = indic.output(0).execute(index);
        double dea = indic.output(1).execute(index);
        double macd = indic.output(2).execute(index);

        // minmax[0] takes the smallest output and minmax[1] the largest, e.g. diff 1.2, dea 0.8
        // and macd -0.4 give -0.4 and 1.2.
        minmax[0] = Math.min(Math.min(diff, dea), macd);
        minmax[1] = Math.max( Math.max(diff, dea), macd);
    }
}
