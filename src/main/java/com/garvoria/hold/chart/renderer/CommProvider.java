/*
 * Supplies an indicator's computed outputs to the chart. updateData feeds the chart manager's data
 * source into the wrapped indicator, either extending it or rebuilding it depending on the
 * source's update mode. getMinMaxAt reports the lowest and highest output value at one index.
 * Nothing is updated while the source is missing or has no data.
 */
package com.garvoria.hold.chart.renderer;

import com.garvoria.hold.chart.Indicator.Indicator;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.DataProvider;
import com.garvoria.hold.chart.components.DataSource;

public class CommProvider extends DataProvider{
    private Indicator indicator;

    public CommProvider(ChartManager chartManager, String name, Indicator indicator) {
        super(chartManager, name);
        this.indicator = indicator;
    }

    @Override
    public Indicator getIndicator() { return indicator; }

    public static final int MAX_PARAM = 5;

    @Override
    public void updateData() {
        ChartManager chartManager = getChartManager();
        DataSource ds = chartManager.getDataSources();

        if(ds != null && ds.getDataCount() >= 1) {
            // modes 2 and 3 extend the indicator, modes 1 and 4 rebuild it
            switch (ds.getUpdateMode()) {
                case 2:
                case 3:
                    indicator.update(ds);
                    break;
                case 1:
                case 4:
                    refresh();
                    break;
                default:
                    break;
            }
        }
    }

    private void refresh() {
        ChartManager chartManager = getChartManager();
        DataSource ds = chartManager.getDataSources();

        if(ds != null && ds.getDataCount() >= 1) {
            // Clearing first makes the following update recompute every value from the whole
            // source instead of appending to old results.
            indicator.clear();
            indicator.update(ds);
        }
    }

    @Override
    protected void getMinMaxAt(int index, double[] range) {
        // Starting from the opposite extremes lets the first output replace both bounds; for
        // example, outputs 3, 7 and 5 give [3, 7]. With no outputs, the bounds stay at these
        // extremes.
        range[0] = Double.MAX_VALUE;
        range[1] = -Double.MAX_VALUE;

        int count = getIndicator().getOutputCount();
        for (int j = 0; j < count; ++j) {
            double value = getIndicator().output(j).execute(index);
            if (range[0] > value)
                range[0] = value;
            if (range[1] < value)
                range[1] = value;
        }
    }
}
