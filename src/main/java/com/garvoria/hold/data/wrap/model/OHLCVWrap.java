/*
 * Reads one candle stored as a list of doubles by fixed position: 0 is the timestamp, 1 open, 2
 * high, 3 low, 4 close and 5 volume. Each getter indexes the list directly, so a list with fewer
 * than six entries throws IndexOutOfBoundsException for the positions it lacks.
 */
package com.garvoria.hold.data.wrap.model;

import java.util.ArrayList;

public class OHLCVWrap extends BaseWrap<ArrayList<Double>> {
    public OHLCVWrap(ArrayList<Double> originalObject) {
        super(originalObject);
    }

    /**
     * K线数据的时间戳
     */
    public Long getDate() {
        // Math.round unboxes the Double and rounds it to the nearest long, so 1.5E9 becomes
        // 1500000000, which is then boxed as a Long.
        return Math.round(getOriginalObject().get(0));
    }

    /**
     * K线数据开盘价
     */
    public double getOpen() {
        return getOriginalObject().get(1);
    }

    /**
     * K线数据最大值
     */
    public double getHigh() {
        return getOriginalObject().get(2);
    }

    /**
     * K线数据最小值
     */
    public double getLow() {
        return getOriginalObject().get(3);
    }

    /**
     * K线数据收盘价
     */
    public double getClose() {
        return getOriginalObject().get(4);
    }

    /**
     * 期间交易量
     */
    public double getVolume() {
        return getOriginalObject().get(5);
    }
}
