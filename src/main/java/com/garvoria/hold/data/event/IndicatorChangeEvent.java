/*
 * Event with four public string fields: time unit, its display name, main indicator and sub
 * indicator, set by the constructor in that order.
 */
package com.garvoria.hold.data.event;

//曲线指标选择
public class IndicatorChangeEvent {

    public String TIME_UNIT;
    public String TIME_UNIT_NAME;
    public String MAIN_INDICATOR;
    public String SUB_INDICATOR;


    public IndicatorChangeEvent(String TIME_UNIT, String TIME_UNIT_NAME, String MAIN_INDICATOR, String SUB_INDICATOR) {
        this.TIME_UNIT = TIME_UNIT;
        this.TIME_UNIT_NAME = TIME_UNIT_NAME;
        this.MAIN_INDICATOR = MAIN_INDICATOR;
        this.SUB_INDICATOR = SUB_INDICATOR;
    }


}
