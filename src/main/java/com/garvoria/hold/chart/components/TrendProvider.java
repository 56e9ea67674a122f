/*
 * Provides the close price of each data item as a trend line, using the list that updateData takes
 * from the chart manager's data source. The same close value serves as the min and max range
 * sample, the moving-average input and the last value.
 */
package com.garvoria.hold.chart.components;

import java.util.ArrayList;

/**
 * 表示趋势线提供者
 */

public class TrendProvider extends DataProvider implements IAveragable, ITimelineProvider {
    public TrendProvider(ChartManager chartManager, String dataSourceName) {
        super(chartManager, dataSourceName);
    }

    @Override
    public ArrayList<DataSource.DataItem> getDataItems() {
        return mDataItems;
    }

    @Override
    public void updateData() {
        DataSource dataSources = getChartManager().getDataSources();
        if( dataSources == null ) {
            return;
        }

        mDataItems = dataSources.DataItems;
    }

    @Override
    protected void getMinMaxAt(int i, double[] result) {
        // Indices outside the list, or a list not yet loaded, give 0 for both bounds.
        if( mDataItems == null || i < 0 || i >= mDataItems.size() ) {
            result[0] = result[1] = 0;
        } else {
            DataSource.DataItem item = mDataItems.get(i);
            result[0] = item.Close;
            result[1] = item.Close;
        }
    }

    @Override
    public double getAverageTarget(int index) {
        // Unlike getMinMaxAt, this has no bounds check, so it needs loaded data and a valid index.
        return mDataItems.get(index).Close;
    }

    @Override
    public double getLastValue() {
        // When the list is missing or empty, the base class supplies the value.
        return mDataItems != null && mDataItems.size() > 0 ? mDataItems.get(mDataItems.size()-1).Close : super.getLastValue();
    }

    private ArrayList<DataSource.DataItem> mDataItems;

}
