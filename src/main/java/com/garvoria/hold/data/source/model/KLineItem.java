/*
 * Gson model for one k-line series. It holds a name, upper and lower bounds as raw strings and as
 * display strings, and the series points as a list of strings. Nothing here parses these values,
 * so callers get them exactly as received.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KLineItem {
    @SerializedName("name")
    private String name;

    @SerializedName("max")
    private String max;

    @SerializedName("min")
    private String min;

    @SerializedName("max_dp")
    private String maxDisplay;

    @SerializedName("min_dp")
    private String minDisplay;

    @SerializedName("k_line_data")
    private List<String> kLineData;

    public String getName() {
        return name;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getMaxDisplay() {
        return maxDisplay;
    }

    public String getMinDisplay() {
        return minDisplay;
    }

    public List<String> getKLineData() {
        return kLineData;
    }
}
