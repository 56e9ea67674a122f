/*
 * Named checks of the running Android API level; each is true on that level and on every later
 * one.
 */
package com.garvoria.hold.common.util;

import android.os.Build;

public class ApiLevelUtils {

    private ApiLevelUtils() {
    }

    /**
     * 是否 Android 5.0 及以上
     */
    public static boolean surpassAPI21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 是否 Android 8.0 及以上
     */
    public static boolean surpassAPI26() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
