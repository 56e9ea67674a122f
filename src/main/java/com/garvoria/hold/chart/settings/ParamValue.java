/*
 * Holds one integer parameter of an indicator; the value cannot change after construction.
 */
package com.garvoria.hold.chart.settings;

/**
 * 指标的一个参数值，如 MA(5,10,20) 中的 5
 */
public class ParamValue {

    private final int mValue;

    public ParamValue(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
