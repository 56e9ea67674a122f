/*
 * Supplies candlestick bars to the range logic of DataProvider. updateData takes the item list of
 * the manager's current DataSource, and each index reports its Low and High as its min and max.
 * Close serves as both the averaging input and the last value.
 */
package com.garvoria.hold.chart.components;

import java.util.ArrayList;

public class CandlestickDataProvider
        extends DataProvider
        implements IAveragable, ITimelineProvider {

    private ArrayList<DataSource.DataItem> mDataItems;

    public CandlestickDataProvider(ChartManager chartManager, String name) {
        super(chartManager, name);
    }

    @Override
    public ArrayList<DataSource.DataItem> getDataItems() {
        return mDataItems;
    }

    @Override
    public void updateData() {
        DataSource dataSoure = getChartManager().getDataSources();
        if (dataSoure == null) {
            return;
        }

        // Keeps a reference to the source's own list; if no source is found, the previous list
        // stays.
        mDataItems = dataSoure.DataItems;
    }

    @Override
    protected void getMinMaxAt(int index, double[] minMax) {
        if (mDataItems == null || index < 0 || index >= mDataItems.size()) {
            minMax[0] = minMax[1] = 0;
            return;
        }

        DataSource.DataItem item = mDataItems.get(index);
        minMax[0] = item.Low;
        minMax[1] = item.High;
    }

    @Override
    public double getAverageTarget(int index) {
        // Unlike getMinMaxAt, there is no bounds check here, so the index must be valid and data
        // must be loaded.
        return mDataItems.get(index).Close;
    }

    @Override
    public double getLastValue() {
        if (mDataItems.size() > 0) {
            return mDataItems.get(mDataItems.size() - 1).Close;
        }
        return super.getLastValue();
    }

}
