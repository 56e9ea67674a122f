/*
 * Contract for a key-value store over SharedPreferences. It covers boolean, int, long, String,
 * String set, float and double values, plus key removal, clearing, and access to the underlying
 * SharedPreferences.
 */
package com.garvoria.hold.common.util.preferences;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * 键值存储，put 为异步写入，Immediate(ly) 为同步写入
 */
public interface IPreferences {

    boolean containsKey(String key);

    void removeKey(String key);

    void removeKeyImmediately(String key);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    void putBooleanImmediate(String key, boolean value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    void putIntImmediate(String key, int value);

    long getLong(String key, long defaultValue);

    void putLong(String key, long value);

    void putLongImmediate(String key, long value);

    String getString(String key);

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    void putStringImmediately(String key, String value);

    /**
     * Takes no default, so what a missing key returns is up to the implementation.
     */
    Set<String> getStringSet(String key);

    void putStringSet(String key, Set<String> valueSet);

    void putStringSetImmediately(String key, Set<String> valueSet);

    void putFloat(String key, float value);

    void putFloatImmediately(String key, float value);

    /**
     * The second parameter is the default returned when the key is absent.
     */
    float getFloat(String key, float value);

    void putDouble(String key, double value);

    void putDoubleImmediately(String key, double value);

    /**
     * The default is typed float even though the stored value is a double.
     */
    double getDouble(String key, float defaultValue);

    SharedPreferences getSharedPreferences();

    void clearAll();

    void clearAllImmediately();
}
