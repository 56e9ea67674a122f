/*
 * Feeds a volume indicator from the chart manager's data source and reports, for each index, the
 * smallest and largest of the indicator's outputs. updateData does nothing without at least one
 * data item. Otherwise the update mode picks an incremental update or a clear-and-rebuild of the
 * indicator.
 */
package com.garvoria.hold.chart.components;

import com.garvoria.hold.chart.Indicator.VolumeIndicator;

public class VolumeProvider extends DataProvider {
    public VolumeProvider(ChartManager chartManager, String dataSourceName) {
        super(chartManager, dataSourceName);
    }

    @Override
    public VolumeIndicator getIndicator() {
        return indicator;
    }

    private void refresh() {
        DataSource dataSources = getChartManager().getDataSources();
        if (dataSources == null || dataSources.getDataCount()  < 1) {
            return;
        }

        indicator.clear();
        indicator.update(dataSources);
    }


    @Override
    public void updateData() {
        DataSource dataSources = getChartManager().getDataSources();
        if (dataSources == null || dataSources.getDataCount() < 1 ) {
            return;
        }

        int updateMode = dataSources.getUpdateMode();
        switch (updateMode) {
            // Modes 2 and 3 extend the indicator with new points, while modes 1 and 4 clear and
            // recompute it.
            case 2:
            case 3:
                indicator.update(dataSources); // 补齐数据点
                break;

            case 1:
            case 4:
                refresh();
                break;
        }

    }

    @Override
    protected void getMinMaxAt(int index, double[] result) {
        // The bounds start at the opposite extremes so that the first output sets both. With no
        // outputs they stay at those extremes.
        result[0] = Double.MAX_VALUE;
        result[1] = -Double.MAX_VALUE;

        int count = getIndicator().getOutputCount();
        for (int i = 0; i < count; ++i) {
            double value = getIndicator().output(i).execute(index);
            if (result[0] > value) {
                result[0] = value;
            }
            if (result[1] < value) {
                result[1] = value;
            }
        }
    }

    private VolumeIndicator indicator = new VolumeIndicator();
}
