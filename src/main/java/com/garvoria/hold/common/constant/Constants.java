/*
 * App-wide constant values, here one weekday name table indexed 0 to 6.
 */
package com.garvoria.hold.common.constant;

public class Constants {

    /**
     * 星期，周日在前，与 Calendar.DAY_OF_WEEK - 1 对应
     */
    public static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
}
