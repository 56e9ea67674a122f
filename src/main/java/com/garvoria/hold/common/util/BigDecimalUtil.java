/*
 * Rounds decimal values with BigDecimal.
 */
package com.garvoria.hold.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtil {

    private BigDecimalUtil() {
    }

    /**
     * 保留 scale 位小数
     *
     * @param type 0: 四舍五入, 1: 进一
     */
    public static double formatValue(double value, int scale, int type) {
        // Double.toString avoids the binary expansion: 2.675 becomes "2.675", so scale 2 with
        // HALF_UP gives 2.68 instead of 2.67. With type 1, 2.671 becomes 2.68.
        return new BigDecimal(Double.toString(value))
                .setScale(scale, type == 1 ? RoundingMode.UP : RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 数字字符串四舍五入保留 scale 位小数，补足小数位
     */
    public static String formatNumber(int scale, String number) {
        return new BigDecimal(number).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
