/*
 * Process and device helpers: a process name lookup, a launch counter kept in preferences that are
 * not removed on exit, and the device IMEI.
 */
package com.garvoria.hold.common.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.garvoria.hold.common.util.preferences.PreferencesUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppUtils {

    /**
     * Preference key under which the launch count is persisted.
     */
    private static final String APP_START_TIMES = "APP_START_TIMES";

    /**
     * 本进程内的启动次数，第一次读取时加一并保存
     */
    private static int sAppStartTimes = -1;

    private AppUtils() {
    }

    /**
     * 获取进程名，取不到时返回 null
     */
    public static String getProcessName(int pid) {
        // From API 28 the framework supplies this process's own name; other pids, and older
        // systems, fall back to reading /proc.
        if (pid == Process.myPid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String processName = reader.readLine();
            // trim strips surrounding whitespace and control characters, including any NUL padding
            // in cmdline; an empty file gives null.
            return processName == null ? null : processName.trim();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * App 启动次数（包括这一次）
     */
    public static synchronized int getAppStartTimes(Context context) {
        // -1 means not yet loaded. The first call in a process reads the stored count, adds one
        // and saves it, and later calls return the same value; for example, stored 4 gives 5.
        // synchronized stops two threads from incrementing twice.
        if (sAppStartTimes < 0) {
            sAppStartTimes = PreferencesUtils.getExitNotRemovePreferences(context).getInt(APP_START_TIMES, 0) + 1;
            PreferencesUtils.getExitNotRemovePreferences(context).putInt(APP_START_TIMES, sAppStartTimes);
        }
        return sAppStartTimes;
    }

    /**
     * 没有权限或者取不到时返回空字符串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing service or null ID gives "", and the catch turns any exception, such as a
            // SecurityException without phone permission, into "" too.
            String imei = telephonyManager == null ? null : telephonyManager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
