/*
 * Read-only Gson model holding the time texts of a historic high and low price, filled by
 * reflection.
 */
package com.garvoria.hold.data.source.model;

import com.google.gson.annotations.SerializedName;

public class HistoryTimeBean {

    /**
     * The times are kept as raw Strings; parsing them is left to callers.
     */
    @SerializedName("high_time")
    private String mHighTime;
    @SerializedName("low_time")
    private String mLowTime;

    public String getHighTime() {
        return mHighTime;
    }

    public String getLowTime() {
        return mLowTime;
    }
}
