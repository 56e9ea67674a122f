/*
 * Copies every MMKV key into SharedPreferences. getObjectValue guesses each value's type by
 * probing the store with several typed decoders, and the export then dispatches on the Java class
 * of that guess to the matching put method. Null values are skipped, and unhandled classes are
 * logged and dropped.
 */
package com.garvoria.hold.common.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @description： mmev 工具
 */
public class MMKVUtil {
    /**
     * 导出MMKV数据到SharePreferences迁移、通常用于MMKV到SharePreferences回滚用
     */
    public static void exportMMKVAndImportSharePreferences(MMKV mmkv, SharedPreferences sharedPreferences) {
        // 1.获取所有MMKV配置数据
        Map<String, Object> allMMKVData = new HashMap<>();
        // MMKV.allKeys 可以拿到所有key
        String[] allKeys = mmkv.allKeys();
        if (allKeys == null) {
            return;
        }

        for (String eachKey : allKeys) {
            Object eachValue = getObjectValue(mmkv,eachKey);
            allMMKVData.put(eachKey, eachValue);
        }

        if (allMMKVData.size() > 0) {
            for (Map.Entry<String, Object> eachEntry : allMMKVData.entrySet()) {
                // 设置数据到SharePreferences
                String eachKey = eachEntry.getKey();
                Object eachValue = eachEntry.getValue();
                if (eachKey == null || eachValue == null) {
                    continue;
                }

                // Each key is committed with its own edit().apply(), so keys are written one at a
                // time rather than in one batch.
                if (eachValue instanceof Boolean) {
                    sharedPreferences.edit()
                            .putBoolean(eachKey, (Boolean) eachValue)
                            .apply();
                } else if (eachValue instanceof Integer) {
                    sharedPreferences.edit()
                            .putInt(eachKey, (Integer) eachValue)
                            .apply();
                } else if (eachValue instanceof Long) {
                    sharedPreferences.edit()
                            .putLong(eachKey, (Long) eachValue)
                            .apply();
                } else if (eachValue instanceof Float) {
                    sharedPreferences.edit()
                            .putFloat(eachKey, (Float) eachValue)
                            .apply();
                } else if (eachValue instanceof String) {
                    sharedPreferences.edit()
                            .putString(eachKey, (String) eachValue)
                            .apply();
                } else if (eachValue instanceof Set) {
                    // Any Set is cast to Set<String>; getObjectValue only produces sets from
                    // decodeStringSet.
                    sharedPreferences.edit()
                            .putStringSet(eachKey, (Set<String>) eachValue)
                            .apply();
                } else {
                    // unknown type
                    Logger.e("unknown type: " + eachValue.getClass());
                }
            }
        }
    }

    /**
     * 通过MMKV 获取value、通过一定的规则来判断具体是什么类型
     */
    public static Object getObjectValue(MMKV mmkv,String key) {
        String valueStr = mmkv.decodeString(key);
        if (!TextUtils.isEmpty(valueStr)) {
            // 字符串、可以区分是不是Set集合、如果第一个字符是1需要特殊处理
            if (valueStr.charAt(0) == 1) {
                return mmkv.decodeStringSet(key);
            } else {
                return valueStr;
            }
        } else {
            Set<String> strSet = mmkv.decodeStringSet(key);
            // With no usable string, a null or non-empty string set sends the key down the integer
            // path; only an empty set leads to the floating-point path.
            if (strSet == null || strSet.size() != 0) {
                int intValue = mmkv.decodeInt(key);
                long longValue = mmkv.decodeLong(key);
                // When the int and long readings disagree the long is returned, otherwise the int
                // as Integer.
                if (intValue != longValue) {
                    return longValue;
                } else {
                    return intValue;
                }
            } else {
                Float floatValue = mmkv.decodeFloat(key);
                Double doubleValue = mmkv.decodeDouble(key);
                // Float.compare treats NaN as equal to NaN, so a float reading of 0 or NaN returns
                // the double reading; any other value returns the Float.
                if (Float.compare(floatValue, 0) == 0 || Float.compare(floatValue, Float.NaN) == 0) {
                    return doubleValue;
                } else {
                    return floatValue;
                }
            }
        }
    }

}
