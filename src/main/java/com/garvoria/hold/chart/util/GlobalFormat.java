/*
 * Holds shared number and date formatters for the chart, plus a helper that truncates decimals.
 * Most decimal formatters set their rounding mode in an instance initializer of an anonymous
 * subclass, so extra digits are cut rather than rounded up. The date formatters take their time
 * zone from DateUtil when this class is first loaded. Each formatter is a single static instance
 * used by every caller.
 */
package com.garvoria.hold.chart.util;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * 用来处理chart模块的格式化
 */

public class GlobalFormat {

    /**
     * CNY 人民币的精度
     */
    public static final double CNY_CUTOFF_FACTOR = Math.pow(10, 2);

    /**
     * BTC 比特币的精度
     */
    public static final double BTC_CUTOFF_FACTOR = Math.pow(10, 3);

    /**
     * LTC 莱特币的精度
     */
    public static final double LTC_CUTOFF_FACTOR = Math.pow(10, 3);

    /**
     * 时间日期格式化
     */
    public static final DateFormat DATE_FORMAT = DateUtil
            .getDateFormat(DateUtil.FORMAT_YYYY_MM_DD_HH_MM_SS);

    /**
     * 合约格式化
     */
    public static final DateFormat CONTRACT_FORMAT = DateUtil
            .getDateFormat("MMdd");

    /**
     * BTC 格式化
     */
    public static final DecimalFormat BTC_FORMAT = new USDecimalFormat("#.####") {
        {
            // FLOOR rounds toward negative infinity, so 1.23459 formats as "1.2345" and -1.23451
            // as "-1.2346".
            setRoundingMode(RoundingMode.FLOOR);
        }
    };

    /**
     * LTC 格式化
     */
    public static final DecimalFormat LTC_FORMAT = new USDecimalFormat("#.####") {
        {
            setRoundingMode(RoundingMode.FLOOR);
        }
    };

    /**
     * COIN格式化
     */
    public static final DecimalFormat COIN_FORMAT = new USDecimalFormat("#.########") {
        {
            this.setRoundingMode(RoundingMode.FLOOR);
        }
    };

    public static final DecimalFormat AS_FORMAT = new USDecimalFormat("#.######") {
        {
            this.setRoundingMode(RoundingMode.FLOOR);
        }
    };

    public static final DecimalFormat AS_CNY_FORMAT = new USDecimalFormat("#.####") {
        {
            setRoundingMode(RoundingMode.FLOOR);
        }
    };

    public static final DecimalFormat BTC_PRICE_FORMAT = new USDecimalFormat(
            "0.00") {
        {
            // The 0 pattern forces exactly two decimals, so 5 formats as "5.00" and 5.129 as
            // "5.12".
            setRoundingMode(RoundingMode.FLOOR);
        }
    };

    public static final DecimalFormat LTC_PRICE_FORMAT = new USDecimalFormat(
            "0.000") {
        {
            setRoundingMode(RoundingMode.FLOOR);
        }
    };

    public static final DecimalFormat QUOTES_FORMAT = new USDecimalFormat(
            "###,###.00");

    /**
     * 成交量的formatter
     */
    public static final DecimalFormat QUOTES_FORMAT_volume = new USDecimalFormat(
            "#,###") {
        {
            // DOWN truncates toward zero and the pattern keeps no decimals, so 1234567.9 keeps
            // only 1234567, grouped in threes.
            setRoundingMode(RoundingMode.DOWN);
        }
    };

    public static final DecimalFormat QUOTES_FORMAT_LTC = new USDecimalFormat(
            "0.000");

    public static String formatDate(Date date) {
        return DATE_FORMAT.format(date);
    }

    public static String formatDate(long timestamp) {
        return DATE_FORMAT.format(new Date(timestamp));
    }

    public static double cutOffDecimal(double value, double factor) {
        // Floors the scaled value, then scales back. For example, 3.14159 with factor 100 gives
        // floor(314.159) = 314, so 3.14. Negatives move down, so -1.234 gives -1.24.
        return Math.floor(value * factor) / factor;
    }

    /**
     * Keeps up to eight decimals, floored, and drops trailing zeros, so 2.5 gives "2.5".
     */
    public static String formatCoin(double coin) {
        return COIN_FORMAT.format(coin);
    }

}
