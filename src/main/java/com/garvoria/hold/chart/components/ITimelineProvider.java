/*
 * Declares getDataItems, which supplies DataSource items as an ArrayList.
 */
package com.garvoria.hold.chart.components;

import java.util.ArrayList;

public interface ITimelineProvider {
    ArrayList<DataSource.DataItem> getDataItems();
}
