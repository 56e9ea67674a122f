/*
 * Provides the volume of each data item, using the list that updateData copies from the chart
 * manager's data source. The range is anchored at zero, and volume also serves as the averaging
 * input and the last value.
 */
package com.garvoria.hold.chart.components;

import java.util.ArrayList;

/**
 * 表示成交量数据提供者
 */

public class VolumeDataProvider extends DataProvider implements IAveragable {
    public VolumeDataProvider(ChartManager chartManager, String dataSourceName) {
        super(chartManager, dataSourceName);
    }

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
        if( mDataItems == null || i < 0 || i >= mDataItems.size() ) {
            result[0] = result[1] = 0;
        } else {
            DataSource.DataItem item = mDataItems.get(i);
            // The lower bound is pinned at 0, so the volume range always includes zero.
            result[0] = 0;
            result[1] = item.Volume;
        }
    }

    @Override
    public double getAverageTarget(int index) {
        return mDataItems.get(index).Volume;
    }

    @Override
    public double getLastValue() {
        // This has no null check, so updateData must have loaded the list first.
        return mDataItems.size() > 0 ? mDataItems.get(mDataItems.size()-1).Volume : super.getLastValue();
    }

    private ArrayList<DataSource.DataItem> mDataItems;

}
