/*
 * Defines string keys for chart time units, two pairs of display-label and value lists for
 * time-unit pickers, and the main and sub indicator names; classes that implement the interface
 * also get a default check for the timeline unit.
 */
package com.garvoria.hold.common.constant;

import java.util.Arrays;
import java.util.List;

public interface ChartConstants {
    String TIME_UNIT_1MIN = "1min";
    String TIME_UNIT_5MIN = "5min";
    String TIME_UNIT_15MIN = "15min";
    String TIME_UNIT_30MIN = "30min";
    String TIME_UNIT_1HOUR = "1hour";
    String TIME_UNIT_4HOUR = "4hour";
    String TIME_UNIT_12HOUR = "12hour";
    String TIME_UNIT_24HOUR = "24hour";
    String TIME_UNIT_1WEEK = "1week";
    String TIME_UNIT_1MONTH = "1month";

    /**
     * Each label list is paired with the value list below it by index, so label i maps to value i.
     * Both pairs have equal lengths (seven and four) and must stay aligned when entries change.
     */
    List<String> TIME_UNIT_LIST = Arrays.asList("分时", "15分", "30分", "4时", "12时", "1周", "1月");
    List<String> TIME_UNIT_LIST_VALUE = Arrays.asList("1min", "15min", "30min", "4hour", "12hour", "1week", "1month");
    List<String> OUTER_TIME_UNIT_LIST = Arrays.asList("1分", "5分", "1小", "1天");
    List<String> OUTER_TIME_UNIT_LIST_VALUE = Arrays.asList("1min", "5min", "1hour", "24hour");

    List<String> MAIN_INDICATOR_LIST = Arrays.asList("MA", "EMA", "BOLL");
    List<String> SUB_INDICATOR_LIST = Arrays.asList("MACD", "KDJ", "RSI", "STOCHRSI", "OBV");


    /**
     * Compares against the first display label, not against a value from TIME_UNIT_LIST_VALUE, so
     * passing "1min" returns false.
     */
    default boolean isTimeline(String unit) {
        return TIME_UNIT_LIST.get(0).equals(unit);
    }
}
