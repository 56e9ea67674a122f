/*
 * Wraps Android SharedPreferences files behind the IPreferences interface and keeps one wrapper
 * per file name in a static map, so repeated lookups for the same name reuse the same wrapper.
 * Callers get an instance through the named static getters or a CacheCategory, then read and write
 * typed values. Each write has two forms: apply queues the disk write in the background, while
 * commit writes synchronously on the calling thread. Some getters recover from a value stored
 * under another type by converting or resetting it. Doubles are stored as the long holding their
 * bit pattern, so they must be read back through getDouble.
 */
package com.garvoria.hold.common.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PreferencesUtils implements IPreferences {
    public final static String USER_INFO = "USER_INFO";
    public final static String CHART_SETTING = "CHART_SETTING";
    public final static String CALENDAR = "CALENDAR";
    public static final String COMMON_CONFIG = "COMMON_CONFIG";
    public static final String USER_CONFIG = "USER_CONFIG";
    public final static String USER_UNREAD_MESSAGE_COUNT = "USER_UNREAD_MESSAGE_COUNT";
    /**
     * 按缓存名称保存的实例
     */
    private static Map<String, IPreferences> sCache = new ConcurrentHashMap<>();
    /**
     * Opened once in the constructor with MODE_PRIVATE; every accessor below reads or edits this
     * one file directly.
     */
    private SharedPreferences mSharedPreferences;

    public static IPreferences getCache(Context context, CacheCategory category) {
        return getCache(context, category.getCacheName());
    }

    /**
     * 用于获取指定名称的数据缓存实例
     *
     * @param context   上下文
     * @param cacheName 缓存名称
     * @return 数据缓存实例
     */
    private static IPreferences getCache(Context context, String cacheName) {
        // Only the first request for a name creates the wrapper. Later requests get the stored
        // one, so the Context passed on those later calls is not used.
        if (!sCache.containsKey(cacheName)) {
            sCache.put(cacheName, new PreferencesUtils(context, cacheName));
        }
        return sCache.get(cacheName);
    }

    public static IPreferences getUserInfoPreferences(Context context) {
        return getCache(context, USER_INFO);
    }

    public static IPreferences getChartSettingPreferences(Context context) {
        return getCache(context, CHART_SETTING);
    }

    public static IPreferences getCalendarPreferences(Context context) {
        return getCache(context, CALENDAR);
    }

    public static IPreferences getExitNotRemovePreferences(Context context) {
        return getCache(context, COMMON_CONFIG);
    }

    public static IPreferences getExitRemovePreferences(Context context) {
        return getCache(context, USER_CONFIG);
    }

    public static IPreferences getUserUnreadMessageCountPreferences(Context context) {
        return getCache(context, USER_UNREAD_MESSAGE_COUNT);
    }

    private PreferencesUtils(Context context, String cacheName) {
        mSharedPreferences = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean containsKey(String key) {
        return mSharedPreferences.contains(key);
    }

    @Override
    public void removeKey(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }

    @Override
    public void removeKeyImmediately(String key) {
        // commit blocks until the file is written; its boolean success result is not passed on to
        // the caller.
        mSharedPreferences.edit().remove(key).commit();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // If the key holds an int, getBoolean throws ClassCastException and the int is read
        // instead, with 1 meaning true and any other value false. The result is then written back
        // as a boolean so later reads succeed directly; e.g. a stored 1 becomes true and a stored
        // 2 becomes false.
        try {
            return mSharedPreferences.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            boolean b = mSharedPreferences.getInt(key, defaultValue ? 1 : 0) == 1;
            putBoolean(key, b);
            return b;
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void putBooleanImmediate(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).commit();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public void putIntImmediate(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).commit();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public void putLongImmediate(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).commit();
    }

    @Override
    public String getString(String key) {
        // A missing key yields an empty string rather than null.
        return getString(key, "");
    }

    @Override
    public String getString(String key, String defaultValue) {
        // Reads through getAll() instead of getString so a non-string value never throws: a stored
        // Integer 5 comes back as "5" and a Boolean true as "true". Only an absent key yields the
        // default.
        Object o = mSharedPreferences.getAll().get(key);
        if (o instanceof String) {
            return (String) o;
        }
        if (o != null) {
            return String.valueOf(o);
        }
        return defaultValue;
    }

    @Override
    public void putString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    @Override
    public void putStringImmediately(String key, String value) {
        mSharedPreferences.edit().putString(key, value).commit();
    }

    @Override
    public Set<String> getStringSet(String key) {
        try {
            // Copied because SharedPreferences requires callers not to modify the set it returns;
            // the copy may be changed freely, and a missing key gives an empty mutable set.
            Set<String> stringSet = mSharedPreferences.getStringSet(key, new HashSet<>());
            return new HashSet<>(stringSet);
        } catch (ClassCastException e) {
            Set<String> stringSet = Collections.emptySet();
            putStringSet(key, stringSet);
            return stringSet;
        }
    }

    @Override
    public void putStringSet(String key, Set<String> valueSet) {
        mSharedPreferences.edit().putStringSet(key, valueSet).apply();
    }

    @Override
    public void putStringSetImmediately(String key, Set<String> valueSet) {
        mSharedPreferences.edit().putStringSet(key, valueSet).commit();
    }

    @Override
    public void putFloat(String key, float value) {
        mSharedPreferences.edit().putFloat(key, value).apply();
    }

    @Override
    public void putFloatImmediately(String key, float value) {
        mSharedPreferences.edit().putFloat(key, value).commit();
    }

    @Override
    public float getFloat(String key, float value) {
        return mSharedPreferences.getFloat(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        // SharedPreferences has no double type, so the 64 bits of the double are stored as a long;
        // e.g. 1.0 is stored as 0x3FF0000000000000.
        mSharedPreferences.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    @Override
    public void putDoubleImmediately(String key, double value) {
        mSharedPreferences.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    @Override
    public double getDouble(String key, float defaultValue) {
        // Reverses putDouble. The float default is widened and bit-encoded the same way, so a
        // missing key decodes back to that default. A key written with putLong would be read as
        // raw bits, not converted.
        return Double.longBitsToDouble(mSharedPreferences.getLong(key, Double.doubleToLongBits(defaultValue)));
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        // Gives direct access to the same file for operations this wrapper lacks; edits made
        // through it are seen by every getter here.
        return mSharedPreferences;
    }

    @Override
    public void clearAll() {
        // Removes every key in this one file only; other named files are untouched.
        mSharedPreferences.edit().clear().apply();
    }

    @Override
    public void clearAllImmediately() {
        mSharedPreferences.edit().clear().commit();
    }

    /**
     * Each constant names its own preferences file, which getCache opens through getCacheName.
     */
    public enum CacheCategory {
        BASE("BASE_DATA_CACHE"),
        ARTICLE("ARTICLE_DATA_CACHE"),
        COIN("COIN_DATA_CACHE"),
        USER("USER_DATA_CACHE"),
        ARTICLE_DETAIL("ARTICLE_DETAIL_DATA_CACHE"),
        COMMUNITY("COMMUNITY_DATA_CACHE"),
        PUBLIC("PUBLIC"),;
        private String mCacheName;

        CacheCategory(String cacheName) {
            mCacheName = cacheName;
        }

        public String getCacheName() {
            return mCacheName;
        }
    }
}
