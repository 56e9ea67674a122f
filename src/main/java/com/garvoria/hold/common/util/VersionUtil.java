/*
 * Records at startup, in preferences obtained through getExitNotRemovePreferences, whether the
 * stored version code was older and whether this is the first run. init must run before the
 * getters, which otherwise return false. It reads each flag and then overwrites it, so the results
 * describe the current process only.
 */
package com.garvoria.hold.common.util;

import android.content.Context;

import com.garvoria.hold.common.util.preferences.PreferencesUtils;

/**
 * @desc 版本相关判断，如，是否是第一次运行
 */
public class VersionUtil {
    private static final String CURRENT_VERSION_CODE = "CURRENT_VERSION_CODE";
    private static final String IS_FIRST_INSTALL = "IS_FIRST_INSTALL";

    private static volatile boolean sIsNewVersion;
    private static volatile boolean sIsFirstInstall;

    public static void init(Context context) {
        // With no stored code, the default equals the threshold, so a fresh install is not counted
        // as new; only a smaller stored code is.
        sIsNewVersion = PreferencesUtils.getExitNotRemovePreferences(context.getApplicationContext())
                .getInt(CURRENT_VERSION_CODE, 2140000) < 2140000;
        PreferencesUtils.getExitNotRemovePreferences(context.getApplicationContext())
                .putInt(CURRENT_VERSION_CODE, 2140000);

        // True only while the key is missing; the write that follows makes every later init read
        // false.
        sIsFirstInstall = PreferencesUtils.getExitNotRemovePreferences(context.getApplicationContext())
                .getBoolean(IS_FIRST_INSTALL, true);
        PreferencesUtils.getExitNotRemovePreferences(context.getApplicationContext())
                .putBoolean(IS_FIRST_INSTALL, false);
    }

    /**
     * 是否是新版本
     *
     * @return 是否是新版本，true：是新版本，false：不是新版本
     */
    public static boolean isNewVersion() {
        return sIsNewVersion;
    }

    /**
     * 是否是第一次安装
     *
     * @return 是否是第一次安装，true：是第一次安装，false：不是第一次安装
     */
    public static boolean isFirstInstall() {
        return sIsFirstInstall;
    }
}
