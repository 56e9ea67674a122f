/*
 * Static helpers that read and write typed values in one private SharedPreferences file, named by
 * PREFERENCE_NAME, through the Application held in mContext. Each call looks the file up again, so
 * a changed name or context applies from the next call on. Writers commit synchronously and most
 * return the commit result. Objects are written with Java serialization, stored as a Base64
 * string, and decoded back by getObject.
 */
package com.garvoria.hold.chart.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.garvoria.hold.chart.HoldChart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Set;

/**
 * SharedPreferences操作
 * <p>
 * 保存数据：我们先取得一个编辑者，然后用编辑者保存数据，当提交数据后，数据才会真正的保存
 * - SharedPreferences.Editor editor = platform.edit();
 * - editor.putBoolean("isJumpAd", false);
 * - boolean isSuccess = editor.commit();
 */

public class SpUtil {
    /**
     * Public and not final, so reassigning it sends every later read and write to a different
     * preferences file; values saved under the old name stay in the old file.
     */
    public static String PREFERENCE_NAME = "chart_sp";
    /**
     * Taken from HoldChart when this class is first loaded; if that field is still null at that
     * moment, every method throws NullPointerException until initContext supplies an Application.
     */
    private static Application mContext = HoldChart.mApplicationContext;
    /**
     * Throwing here means the class can't be instantiated even through reflection.
     */
    private SpUtil() {
        throw new AssertionError();
    }

    /**
     * Replaces the context used by all later calls; the preferences file name is not affected.
     */
    public static void initContext(Application context) {
        mContext = context;
    }

    /**
     * 存String类型
     *
     * @return 存储结果
     */
    public static boolean putString(String key, String value) {
        // commit writes to disk on the calling thread and returns false if the write fails.
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = platform.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * 获取String类型
     */
    public static String getString(String key) {
        return getString(key, null);
    }

    /**
     * 获取String类型，带有默认值
     */
    public static String getString(String key, String defaultValue) {
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return platform.getString(key, defaultValue);
    }

    /**
     * 存int类型
     *
     * @return 存储结果
     */
    public static boolean putInt(String key, int value) {
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = platform.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * 获取int值
     */
    public static int getInt(String key) {
        // An absent key yields -1, so a stored -1 can't be told from a missing one; use the
        // two-argument form with another default when -1 is a valid value.
        return getInt(key, -1);
    }

    /**
     * 获取int值，带默认值
     */
    public static int getInt(String key, int defaultValue) {
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return platform.getInt(key, defaultValue);
    }

    /**
     * 存long类型
     *
     * @return 存储结果
     */
    public static boolean putLong(String key, long value) {
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = platform.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * 获取long值
     */
    public static long getLong(String key) {
        // As with getInt, -1 doubles as the "absent" marker.
        return getLong(key, -1L);
    }

    /**
     * 获取long值，带默认值
     */
    public static long getLong(String key, long defaultValue) {
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return platform.getLong(key, defaultValue);
    }

    /**
     * 存float类型
     *
     * @return 存储结果
     */
    public static boolean putFloat(String key, float value) {
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = platform.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * 获取float值
     */
    public static float getFloat(String key) {
        // The int literal -1 widens to -1.0f.
        return getFloat(key, -1);
    }

    /**
     * 获取float值，带默认值
     */
    public static float getFloat(String key, float defaultValue) {
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return platform.getFloat(key, defaultValue);
    }

    /**
     * 存boolean类型
     *
     * @return 存储结果
     */
    public static boolean putBoolean(String key, boolean value) {
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = platform.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * 获取boolean值,默认false
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * 获取boolean值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return platform.getBoolean(key, defaultValue);
    }

    /**
     * 存object类型
     */
    public static void putObject(String key, Object value) {
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            // writeObject needs value and everything it references to be Serializable; otherwise
            // it throws NotSerializableException, an IOException caught below, and nothing is
            // stored.
            out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Flag 0 is Base64.DEFAULT, the same flag getObject decodes with, so the string
            // written here round-trips through getObject.
            String strBase64 = new String(Base64.encode(bytes.toByteArray(), 0));
            SharedPreferences.Editor editor = platform.edit();
            editor.putString(key, strBase64);
            // Unlike the other writers, the commit result is not passed back to the caller.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // bytes and out are closed in separate try blocks so a failure closing one still lets
            // the other close; out is null if its constructor threw.
            try {
                bytes.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 获取object值，如果存在
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // A missing key skips decoding and ends at the final return null.
        if (platform.contains(key)) {
            // If the key holds a value that is not a string, getString throws ClassCastException,
            // which none of the catch blocks below handle.
            byte[] bytes = Base64.decode(platform.getString(key, null), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // The cast is unchecked, so a stored object of another type surfaces as
                // ClassCastException where the caller uses the result, not here.
                return (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 存StringSet类型
     *
     * @return 存储结果
     */
    public static boolean putStringSet(String key, Set<String> value) {
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = platform.edit();
        editor.putStringSet(key, value);
        return editor.commit();
    }

    /**
     * 获取StringSet值
     */
    public static Set<String> getStringSet(String key) {
        return getStringSet(key, null);
    }

    /**
     * 获取StringSet值，带默认值
     */
    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return platform.getStringSet(key, defaultValue);
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @return 移除结果
     */
    public static boolean remove(String key) {
        // Removing a key that is not present is not an error.
        SharedPreferences platform = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = platform.edit();
        editor.remove(key);
        return editor.commit();
    }

}
