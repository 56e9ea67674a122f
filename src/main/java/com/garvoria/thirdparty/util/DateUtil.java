package com.garvoria.thirdparty.util;

/**
 * 与图表库共用同一份日期工具（getWeek、getMonth 等）
 */
public class DateUtil extends com.garvoria.hold.chart.util.DateUtil {
}
