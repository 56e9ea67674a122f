/*
 * Turns numeric strings into display text: phone and SMS code length checks, decimal digit counts,
 * and price, amount, percent and volume formatting with currency symbols or units. Most formatters
 * first gate input through checkIsNumber, and they return the input unchanged when that check
 * fails or when parsing throws NumberFormatException. Amounts are truncated with
 * BigDecimal.ROUND_DOWN to a fixed scale before NumberFormat renders them, and NumberFormat
 * follows the default locale. The AndUnit variants pass their ungrouped output back into
 * formatNumber(String, int), which divides large values and appends unit strings from
 * HoldApplication resources.
 */
package com.garvoria.hold.common.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.garvoria.hold.HoldApplication;
import com.garvoria.hold.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Both parts must pass: exactly 11 characters and a leading "1", so "12345678901" passes while
     * "22345678901" fails the first-digit test. The argument must not be null.
     */
    public static boolean isPhoneNumberRulePass(String phoneNumber){
        return isPhoneNumberLengthPass(phoneNumber) && isPhoneNumberFirstNumberPass(phoneNumber);
    }

    public static boolean isPhoneNumberLengthPass(String phoneNumber){
        return phoneNumber.length() == 11;
    }

    public static boolean isPhoneNumberFirstNumberPass(String phoneNumber){
        // An empty string passes this check on its own; only the length check rejects it.
        return TextUtils.isEmpty(phoneNumber) || "1".equals(phoneNumber.substring(0, 1));
    }

    /**
     * Only the length is counted, so any six characters pass, digits or not.
     */
    public static boolean isSmsCodeRulePass(String sms){
        return sms.length() == 6;
    }

    public static String getFirstChar(String nickname){
        // Null or empty gives an empty string instead of throwing from substring.
        if(TextUtils.isEmpty(nickname)){
            return "";
        }
        return nickname.substring(0, 1);
    }

    public static int getDecimalDigits(String number){
        if (TextUtils.isEmpty(number)){
            return -1;
        }else {
            // Counts the characters after the last dot: "12.345" gives 6 - 2 - 1 = 3, while "12."
            // and "12" both give 0. Empty or null gives -1.
            return number.lastIndexOf(".") < 0 ? 0 : number.length() - number.lastIndexOf(".") - 1;
        }
    }

    public static boolean checkIsNumber(String number){
        // Accepts an optional minus, at least one digit, an optional dot and more digits. "-12.5"
        // and "12." match; ".5", "+1", "1,000" and "1e5" do not. The argument must not be null.
        String eL="^[-]?\\d+\\.?\\d*$";
        return number.matches(eL);
    }

    public static String formatNumber(double number) {
        return formatNumber(number, 2, true);
    }

    public static String formatNumber(String number, int decimalDigits) {
        return formatNumber(number, decimalDigits, true);
    }
    
    public static String formatNumber(String number, int decimalDigits, boolean group) {
        // Non-numeric text, including grouped text such as "1,234", is returned as it came in.
        if(TextUtils.isEmpty(number) || !checkIsNumber(number)){
            return number;
        }
        try {
            double numberDoule = Double.parseDouble(number);
            return formatNumber(numberDoule, decimalDigits, group);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return number;
    }

    public static String formatNumber(String number) {
        return formatNumber(number, true);
    }

    public static String formatNumber(String number, boolean group) {
        return formatNumber(number, 2, group);
    }

    /**
     * Fraction digits are fixed at decimalDigits on both bounds, so with 2 the number 5 prints as
     * "5.00" in a locale that uses a dot separator.
     */
    public static String formatNumber(double number, int decimalDigits, boolean group) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(decimalDigits);
        numberFormat.setMinimumFractionDigits(decimalDigits);
        numberFormat.setGroupingUsed(group);
        Resources resources = HoldApplication.get().getResources();
        // Values above 1E08 are divided by 1E08 and get the kline_volume_b string; values above
        // 10000 are divided by 10000 and get kline_volume_w. For example 250000 becomes 25,
        // printed with two decimals plus kline_volume_w. Exactly 10000 or 1E08 stays in the lower
        // band, and negative values are never scaled.
        if(number > 1E08){
            return numberFormat.format(BigDecimalUtil.formatValue(BigDecimalUtil.formatValue((number / 1E08), decimalDigits, 0), decimalDigits, 0)) + resources.getString(R.string.kline_volume_b);
        }else if(number > 10000.0){
            return numberFormat.format(BigDecimalUtil.formatValue(BigDecimalUtil.formatValue((number / 10000.0), decimalDigits, 0), decimalDigits, 0)) + resources.getString(R.string.kline_volume_w);
        }else {
            return numberFormat.format(BigDecimalUtil.formatValue(number, decimalDigits, 0));

        }
    }


    public static String formatPrice(String type, String price, boolean forceFormat) {
        try {
            Pattern p = Pattern.compile("[^-.0-9]");
            Matcher m = p.matcher(price);
            // Drops every character except digits, '.' and '-', so "$1,234.5" becomes "1234.5"
            // before the numeric check.
            price = m.replaceAll("").trim();
            if(!checkIsNumber(price)){
                return price;
            }
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            BigDecimal number = new BigDecimal(price);
            int number_digits;
            // Fraction digits depend on magnitude: 10 and up get 2, 1 to under 10 get 4, and
            // anything smaller, negatives included, gets 8.
            if(number.doubleValue() >= 10){
                number_digits = 2;
            }else if(number.doubleValue() >= 1){
                number_digits = 4;
            }else {
                number_digits = 8;
            }
            numberFormat.setMaximumFractionDigits(number_digits);
            // With forceFormat the minimum is 2, so trailing zeros past two places are dropped:
            // "0.5" prints "0.50" instead of "0.50000000".
            numberFormat.setMinimumFractionDigits(forceFormat? 2:number_digits);
            numberFormat.setGroupingUsed(false);
            // Truncates toward zero before formatting, so 12.349 at scale 2 becomes 12.34, not
            // 12.35. The value then passes through double on its way to NumberFormat.
            String result_string = numberFormat.format(number.setScale(number_digits, BigDecimal.ROUND_DOWN).doubleValue());

            String symbol = "";
            // Matched case-insensitively; only usd and cny get a prefix, and any other type prints
            // the bare number. The cny case runs on into default, which only breaks.
            switch (type.toLowerCase()){
                case "usd":{
                    symbol = "$";
                }
                break;
                case "cny":{
                    symbol = "\u00a5";
                }
                default:
                    break;
            }
            return String.format("%s%s", symbol, result_string);
        }catch (NumberFormatException e){
            e.printStackTrace();
            // Returns the stripped price, not the text originally passed in.
            return price;
        }
    }

    /**
     * Like the other formatPrice, except that the digit count comes from the magnitude of
     * coinPrice while the number printed is price. With coinPrice "0.5" and price "123.456789",
     * the result is "123.45678900" when forceTwoDigits is false.
     */
    public static String formatPrice(String type, String coinPrice, String price, boolean forceTwoDigits) {
        try {
            Pattern p = Pattern.compile("[^-.0-9]");
            Matcher coinPriceMatcher = p.matcher(price);
            Matcher cashMatcher = p.matcher(coinPrice);
            price = coinPriceMatcher.replaceAll("").trim();
            coinPrice = cashMatcher.replaceAll("").trim();
            // Only price is checked here. A coinPrice that strips to empty or invalid text makes
            // the BigDecimal constructor throw, and the catch then returns the stripped price.
            if(!checkIsNumber(price)){
                return price;
            }
            BigDecimal cashPrice = new BigDecimal(coinPrice);
            BigDecimal coinPriceStr = new BigDecimal(price);
            int number_digits;
            if(cashPrice.doubleValue() >= 10){
                number_digits = 2;
            }else if(cashPrice.doubleValue() >= 1){
                number_digits = 4;
            }else {
                number_digits = 8;
            }
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(number_digits);
            numberFormat.setMinimumFractionDigits(forceTwoDigits? 2:number_digits);
            numberFormat.setGroupingUsed(false);
            String result_string = numberFormat.format(coinPriceStr.setScale(number_digits, BigDecimal.ROUND_DOWN).doubleValue());

            String symbol = "";
            switch (type.toLowerCase()){
                case "usd":{
                    symbol = "$";
                }
                break;
                case "cny":{
                    symbol = "\u00a5";
                }
                default:
                    break;
            }
            return String.format("%s%s", symbol, result_string);
        }catch (NumberFormatException e){
            e.printStackTrace();
            return price;
        }
    }


    public static String formatNumberWithType(String type, String value) {
        if(!checkIsNumber(value)){
            return value;
        }
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            BigDecimal sourceBigDecimal = new BigDecimal(value);
            int digtisCount = 4;
            numberFormat.setMaximumFractionDigits(digtisCount);
            numberFormat.setMinimumFractionDigits(digtisCount);
            numberFormat.setGroupingUsed(true);
            // Truncates to four places and groups, so "1234.56789" gives "1,234.5678" in a locale
            // that uses a dot separator.
            String result_string = numberFormat.format(sourceBigDecimal.setScale(digtisCount, BigDecimal.ROUND_DOWN).doubleValue());

            String symbol = "$";
            // Matched case-sensitively: only the all-upper or all-lower spellings are recognized,
            // and any other type keeps the default "$" prefix.
            switch (type){
                case "USD":
                case "usd":{
                    symbol = "$";
                }
                break;
                case "CNY":
                case "cny":{
                    symbol = "\u00a5";
                }
                break;
                case "BTC":
                case "btc": {
                    String unit = " BTC";
                    BigDecimal dBigDecimal = new BigDecimal(value);
                    // 金额很小时以聪为单位显示
                    if(dBigDecimal.doubleValue() >= 1e-08 && dBigDecimal.doubleValue() < 0.0001){
                        unit = "sat";
                        result_string = numberFormat.format(dBigDecimal.multiply(new BigDecimal("100000000")).setScale(digtisCount, BigDecimal.ROUND_DOWN).doubleValue());
                    }
                    // BTC amounts get a unit suffix and no prefix symbol.
                    return String.format("%s%s", result_string, unit);
                }
                default:
                    break;
            }
            return String.format("%s%s", symbol, result_string);
        }catch (NumberFormatException e){
            e.printStackTrace();
            return value;
        }
    }

    public static String formatNumberWithTypeAndUnit(String type, String value) {
        if(!checkIsNumber(value)){
            return value;
        }
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            BigDecimal sourceBigDecimal;
            if (TextUtils.isEmpty(value)) {
                sourceBigDecimal = BigDecimal.ZERO;
            } else {
                sourceBigDecimal = new BigDecimal(value);
            }
            int digtisCount = 4;
            numberFormat.setMaximumFractionDigits(digtisCount);
            numberFormat.setMinimumFractionDigits(digtisCount);
            // Grouping is off because formatNumber(String, int) re-parses this text, and its
            // checkIsNumber rejects commas, which would hand the text back unformatted.
            numberFormat.setGroupingUsed(false);
            String result_string = numberFormat.format(sourceBigDecimal.setScale(digtisCount, BigDecimal.ROUND_DOWN).doubleValue());
            String symbol = "$";
            switch (type){
                case "USD":
                case "usd":{
                    symbol = "$";
                }
                break;
                case "CNY":
                case "cny":{
                    symbol = "\u00a5";
                }
                break;
                case "BTC":
                case "btc": {
                    String unit = " BTC";
                    BigDecimal dBigDecimal = new BigDecimal(value);
                    // 金额很小时以聪为单位显示
                    if(dBigDecimal.doubleValue() >= 1e-08 && dBigDecimal.doubleValue() < 0.0001){
                        unit = "sat";
                        result_string = numberFormat.format(dBigDecimal.multiply(new BigDecimal("100000000")).setScale(digtisCount, BigDecimal.ROUND_DOWN).doubleValue());
                    }
                    // formatNumber then re-scales: "123456.789" becomes "123456.7890" here, then
                    // 12.3456789 shown at two decimals followed by kline_volume_w.
                    return String.format("%s%s", formatNumber(result_string, 2), unit);
                }
                default:
                    break;
            }
            return String.format("%s%s", symbol, formatNumber(result_string, 2));
        }catch (NumberFormatException e){
            e.printStackTrace();
            return value;
        }
    }
    /**
     * Adds the currency symbol or BTC suffix without reformatting the value text, so "0.1" with
     * "btc" gives "0.1 BTC".
     */
    public static String formatNumberWithTypeIgnoreFormat(String type, String value) {
        if(!checkIsNumber(value)){
            return value;
        }
        try {
            String symbol = "$";
            switch (type){
                case "USD":
                case "usd":{
                    symbol = "$";
                }
                break;
                case "CNY":
                case "cny":{
                    symbol = "\u00a5";
                }
                break;
                case "BTC":
                case "btc": {
                    return String.format("%s%s", value, " BTC");
                }
                default:
                    break;
            }
            return String.format("%s%s", symbol, value);
        }catch (NumberFormatException e){
            e.printStackTrace();
            return value;
        }
    }
    public static String formatNumberWithSymbol(String type, String value) {
        if(!checkIsNumber(value)){
            return value;
        }
        try {
            // "+" for zero and positives, and empty for negatives because the formatted number
            // already carries its minus sign: "-5" with usd gives "$-5.0000", and "5" gives
            // "$+5.0000".
            String positiveNegative = getPositiveNegative(value);
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            BigDecimal sourceBigDecimal = new BigDecimal(value);
            int digtisCount = 4;
            numberFormat.setMaximumFractionDigits(digtisCount);
            numberFormat.setMinimumFractionDigits(digtisCount);
            numberFormat.setGroupingUsed(true);
            String result_string = numberFormat.format(sourceBigDecimal.setScale(digtisCount, BigDecimal.ROUND_DOWN).doubleValue());
            String symbol = "$";
            switch (type){
                case "USD":
                case "usd":{
                    symbol = "$";
                }
                break;
                case "CNY":
                case "cny":{
                    symbol = "\u00a5";
                }
                break;
                case "BTC":
                case "btc": {
                    String unit = " BTC";
                    BigDecimal dBigDecimal = new BigDecimal(value);
                    // 金额很小时以聪为单位显示
                    if(dBigDecimal.doubleValue() >= 1e-08 && dBigDecimal.doubleValue() < 0.0001){
                        unit = " sat";
                        result_string = numberFormat.format(dBigDecimal.multiply(new BigDecimal("100000000")).setScale(digtisCount, BigDecimal.ROUND_DOWN).doubleValue());
                    }
                    // The sign goes before the digits and the unit after, e.g. "+0.5000 BTC".
                    return String.format("%s%s%s", positiveNegative, result_string, unit);
                }
                default:
                    break;
            }
            return String.format("%s%s%s", symbol, positiveNegative, result_string);
        }catch (NumberFormatException e){
            e.printStackTrace();
            return value;
        }
    }

    /**
     * Non-numeric input is returned as it is, so callers check checkIsNumber first; zero counts as
     * positive and gets "+".
     */
    public static String getPositiveNegative(String number) {
        if(!checkIsNumber(number)){
            return number;
        }
        try {
            double valueDouble = Double.valueOf(number);
            return valueDouble < 0 ? "":"+";
        }catch (NumberFormatException e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Unknown types fall back to "$". BTC yields " BTC" with a leading space because it is meant
     * to follow the number.
     */
    public static String getCurrencySymbol(String type) {
        String symbol;
        switch (type){
            case "CNY":
            case "cny":{
                symbol = "\u00a5";
            }
            break;
            case "BTC":
            case "btc": {
                symbol = " BTC";
            }
            break;
            case "USD":
            case "usd":
            default: {
                symbol = "$";
            }
            break;
        }
        return symbol;
    }

    public static String formatNumberWithSymbolAndUnit(String type, String value) {
        if(!checkIsNumber(value)){
            return value;
        }
        try {
            String positiveNegative = getPositiveNegative(value);
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            BigDecimal sourceBigDecimal = new BigDecimal(value);
            int digtisCount = 4;
            numberFormat.setMaximumFractionDigits(digtisCount);
            numberFormat.setMinimumFractionDigits(digtisCount);
            // Ungrouped for the same reason as in formatNumberWithTypeAndUnit: the result is fed
            // back through formatNumber(String, int).
            numberFormat.setGroupingUsed(false);
            String result_string = numberFormat.format(sourceBigDecimal.setScale(digtisCount, BigDecimal.ROUND_DOWN).doubleValue());
            String symbol = "$";
            switch (type){
                case "USD":
                case "usd":{
                    symbol = "$";
                }
                break;
                case "CNY":
                case "cny":{
                    symbol = "\u00a5";
                }
                break;
                case "BTC":
                case "btc": {
                    String unit = " BTC";
                    BigDecimal dBigDecimal = new BigDecimal(value);
                    // 金额很小时以聪为单位显示
                    if(dBigDecimal.doubleValue() >= 1e-08 && dBigDecimal.doubleValue() < 0.0001){
                        unit = " sat";
                        result_string = numberFormat.format(dBigDecimal.multiply(new BigDecimal("100000000")).setScale(digtisCount, BigDecimal.ROUND_DOWN).doubleValue());
                    }
                    return String.format("%s%s%s", positiveNegative, formatNumber(result_string, 2), unit);
                }
                default:
                    break;
            }
            return String.format("%s%s%s", symbol, positiveNegative, formatNumber(result_string, 2));
        }catch (NumberFormatException e){
            e.printStackTrace();
            return value;
        }
    }

    public static String formatPercent(String percent) {
        if(!checkIsNumber(percent)){
            return percent;
        }
        try{
            double percentDouble = Double.parseDouble(percent);
            // Only strictly positive values get "+", so "0" prints "0%", while getPositiveNegative
            // marks zero with "+". The input text itself is kept, so "1.50" gives "+1.50%".
            if(percentDouble > 0){
                return "+" + percent + "%";
            }else {
                return percent + "%";
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
            return percent;
        }
    }
    

    public static String formatPercentWithSymbol(String percent) {
        if(!checkIsNumber(percent)){
            return percent;
        }
        try {
            String positiveNegative = getPositiveNegative(percent);
            Double.parseDouble(percent);
            // BigDecimalUtil.formatNumber produces the digits, and the sign prefix comes from
            // getPositiveNegative, so zero gets "+".
            return String.format("%s%s%s", positiveNegative, BigDecimalUtil.formatNumber(2, percent), "%");
        }catch (NumberFormatException e){
            e.printStackTrace();
            return percent;
        }
    }

    public static String formatPercentMin(String percent) {
        if(!checkIsNumber(percent)){
            return percent;
        }
        try{
            double percentDouble = Double.parseDouble(percent);
            // Everything under 0.1, including zero and negatives, collapses to "< 0.1%"; "-3" also
            // prints "< 0.1%".
            if(percentDouble < 0.1){
                return "< 0.1%";
            }else {
                return percent + "%";
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
            return percent;
        }
    }

    /**
     * No numeric check here, so text that the BigDecimal constructor rejects throws
     * NumberFormatException to the caller.
     */
    public static String formatVolume(String volume){
        BigDecimal volumeBigDecimal = new BigDecimal(volume);
        double unit = 0;
        String unitS = "";
        // From 1,000,000 the value is shown in M and from 10,000 in K; values from 1000 to 9999
        // are not shortened. For example 25000 is divided down to 25 and printed with two decimals
        // and K, while 5000 prints "5000.00".
        if(volumeBigDecimal.doubleValue() >= 1000000) {
            unit = 1000000;
            unitS = "M";
        }else if(volumeBigDecimal.doubleValue() >= 10000) {
            unit = 1000;
            unitS = "K";
        }
        if(unit != 0) {
            // The division goes through double, so the scaled value can carry binary rounding
            // before it is formatted.
            volumeBigDecimal = BigDecimal.valueOf(volumeBigDecimal.doubleValue() / unit);
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setGroupingUsed(false);
        return String.format("%s%s", numberFormat.format(BigDecimalUtil.formatValue(volumeBigDecimal.doubleValue(), 2, 0)), unitS);
    }
}
