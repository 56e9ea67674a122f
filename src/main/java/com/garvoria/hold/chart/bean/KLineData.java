/*
 * Gson target for a payload whose "bar_data" array fills Items, a list that starts empty rather
 * than null.
 */
package com.garvoria.hold.chart.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KLineData {
    @SerializedName("bar_data")
    public final List<DataItem> Items = new ArrayList<>();
}
