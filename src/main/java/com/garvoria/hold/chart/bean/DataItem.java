/*
 * Holds one bar of market data as Gson maps it from JSON. Each annotated field reads the key named
 * in its annotation, such as "time" into Date, while id and productType keep their own field names
 * as keys.
 */
package com.garvoria.hold.chart.bean;

import com.google.gson.annotations.SerializedName;

public class DataItem {
    // 横坐标标记.
    @SerializedName("time")
    public long Date;
    // 开盘价.
    @SerializedName("open")
    public double Open;
    // 最高价.
    @SerializedName("high")
    public double High;
    // 最低价.
    @SerializedName("low")
    public double Low;
    // 收盘价.
    @SerializedName("close")
    public double Close;
    // 成交量.
    @SerializedName("volume")
    public double Volume;
    // 成交额.
    @SerializedName("amount")
    public double Amount;

    public long id;

    public String productType;

    public DataItem() {
    }

    /**
     * Arguments come in the order date, open, high, low, close, volume, amount; id and productType
     * keep their defaults of 0 and null.
     */
    public DataItem(long date, double o, double h, double l, double c, double v, double a) {
        Date = date;
        Open = o;
        High = h;
        Low = l;
        Close = c;
        Volume = v;
        Amount = a;
    }

    @Override
    public String toString() {
        // id and productType are not printed.
        return "DataItem{" +
            "Date=" + Date +
            ", Open=" + Open +
            ", High=" + High +
            ", Low=" + Low +
            ", Close=" + Close +
            ", Volume=" + Volume +
            ", Amount=" + Amount +
            '}';
    }
}
