package com.garvoria.hold.component.emulator.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

public class Utilities {


    /**
     * 获取系统属性
     *
     * @param context   context
     * @param propertyName properties name
     */
    public static String getProp(Context context, String propertyName) {
        // Stays null if the hidden class or method cannot be reached or the call fails.
        String value = null;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // SystemProperties is hidden from the public SDK, so it is loaded by name through
            // reflection.
            @SuppressLint("PrivateApi") Class<?> systemProperties = classLoader.loadClass("android.os.SystemProperties");
            Method method = systemProperties.getMethod("get", String.class);

            // The method is static, so the receiver passed to invoke is ignored.
            value = (String) method.invoke(systemProperties, propertyName);
        } catch (Exception ignored) {
        }
        return value;

    }


    /**
     * 检测包名相同的app是否安装
     *
     * @param context      context
     * @param packageNames package name of app to check.
     * @return true if finds, false otherwise
     */
    public static boolean hasPackageNameInstalled(Context context, String packageNames) {
        // getInstallerPackageName throws IllegalArgumentException only when the package is not
        // installed. A null installer still counts as installed.
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getInstallerPackageName(packageNames);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }


}
