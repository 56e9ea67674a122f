/*
 * Persists integer parameter lists for chart indicators through SpUtil, keeping a main-chart copy
 * and a sub-chart copy per indicator name under separate keys. Saving turns the list into text
 * like "MA.MA(5,10,20)". Reading looks the key up and parses the numbers back out of the
 * parentheses. A save and a later get only meet when they use the same area and the same indicator
 * name.
 */
package com.garvoria.hold.chart.settings;

import android.text.TextUtils;

import com.garvoria.hold.chart.util.SpUtil;

import java.util.List;

public class SettingsUtil {

    /**
     * SUB and MAIN sit between the indicator prefix and the name, so one indicator can hold
     * separate settings for each area.
     */
    public static final String SUB = "SUB_";

    public static final String MAIN = "MAIN_";

    public static final String SP_KEY_PREFIX_INDICATOR = "INDICATOR_";

    /**
     * Returns null when nothing is stored, since TextUtils.isEmpty covers both null and "". It
     * returns an empty array when the stored text has no parentheses, so callers must tell these
     * two cases apart from a real list.
     */
    public static int[] getMainParamValues(String key) {
        String values = SpUtil.getString(getMainKey(key));
        if (!TextUtils.isEmpty(values)) {
            return decodeParams(values);
        } else {
            return null;
        }
    }

    public static int[] getSubParamValues(String key) {
        String values = SpUtil.getString(getSubKey(key));
        if (!TextUtils.isEmpty(values)) {
            return decodeParams(values);
        } else {
            return null;
        }
    }

    /**
     * Overwrites any earlier value for this key in the main area and leaves the sub area
     * untouched.
     */
    public static void saveMainParamValues(String key, List<ParamValue> paramValues) {
        String params = paramValuesToString(key, paramValues);
        SpUtil.putString(getMainKey(key), params);
    }

    public static void saveSubParamValues(String key, List<ParamValue> paramValues) {
        String params = paramValuesToString(key, paramValues);
        SpUtil.putString(getSubKey(key), params);
    }

    /**
     * 参数值转换成string 比如 MA.MA(1,2,3,4,5)
     */
    private static String paramValuesToString(String key, List<ParamValue> paramValues) {
        // The name is written twice around a dot, and decodeParams reads back only the part inside
        // the parentheses. Example: key "MA" with values 5, 10, 20 gives "MA.MA(5,10,20)".
        StringBuffer sb = new StringBuffer();
        sb.append(key);
        sb.append(".");
        sb.append(key);
        sb.append("(");
        for (int i = 0; i < paramValues.size(); i++) {
            ParamValue paramValue = paramValues.get(i);
            if (i != 0) {
                sb.append(",");
            }
            sb.append(paramValue.getValue());
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Copies each ParamValue's value into an int array in list order without touching storage; an
     * empty list gives an empty array.
     */
    public static int[] valuesToParams(List<ParamValue> values) {
        int[] params = new int[values.size()];
        for (int i = 0; i < values.size(); i++) {
            params[i] = values.get(i).getValue();
        }
        return params;
    }

    /**
     * string 转换成参数 比如 MA.MA(1,2,3,4,5)
     */
    private static int[] decodeParams(String s) {
        // Uses the first '(' and the first ')' in the string, so everything before them, including
        // the repeated name, is ignored.
        int left = s.indexOf('(');
        int right = s.indexOf(')');
        if (left == -1 || right == -1) {
            return new int[0];
        }
        String tempS = s.substring(left + 1, right);
        String[] split = tempS.split(",");
        int[] ints = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            // Whitespace around each entry is trimmed; a non-numeric entry makes Integer.parseInt
            // throw NumberFormatException, which is not caught here.
            ints[i] = Integer.parseInt(split[i].trim());
        }
        return ints;
    }

    /**
     * Builds the storage key, so "MA" becomes "INDICATOR_MAIN_MA" here and "INDICATOR_SUB_MA" in
     * getSubKey.
     */
    private static String getMainKey(String indicatorName) {
        return SP_KEY_PREFIX_INDICATOR + MAIN + indicatorName;
    }

    private static String getSubKey(String indicatorName) {
        return SP_KEY_PREFIX_INDICATOR + SUB + indicatorName;
    }

}
