/*
 * Formats a volume as text with a fixed decimal count and a K or M suffix for large values, using
 * US number symbols and no digit grouping.
 */
package com.garvoria.hold.chart.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * 数字utils
 */
public class NumberUtil {

    public static String formatVolume(double volume, int defaultPrecision) {
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
        numberInstance.setGroupingUsed(false);
        // 设置数保留的位数
        if (defaultPrecision > 4){
            numberInstance.setMaximumFractionDigits(4);
            numberInstance.setMinimumFractionDigits(4);
        } else {
            numberInstance.setMaximumFractionDigits(defaultPrecision);
            numberInstance.setMinimumFractionDigits(defaultPrecision);
        }

        String unit = "";
        // Large values ignore the precision and use two decimals, so 1,234,567 gives "1.23M" and
        // 1500 gives "1.50K". Values under 1000, negatives included, get no suffix.
        if (volume >= 1000000) {
            volume /= 1000000;
            unit = "M";
            numberInstance.setMaximumFractionDigits(2);
            numberInstance.setMinimumFractionDigits(2);
        } else if (volume >= 1000) {
            volume /= 1000;
            unit = "K";
            numberInstance.setMaximumFractionDigits(2);
            numberInstance.setMinimumFractionDigits(2);
        }
        return numberInstance.format(volume) + unit;
    }

}
