/*
 * Process-wide singleton around ConnectivityManager that reports whether an active network is
 * available, whether it is Wi-Fi or mobile, and its type name. The instance is built on the first
 * getInstance call, so the contexts passed to later calls are ignored.
 */
package com.garvoria.hold.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @description： 网络工具类
 */

public final class NetworkUtils {

    private static NetworkUtils sNetworkUtils;
    private ConnectivityManager mConnectivityManager;

    public static NetworkUtils getInstance(Context context) {
        if (sNetworkUtils == null) {
            // The system service is obtained from the application context rather than from the
            // caller's context.
            sNetworkUtils = new NetworkUtils(context.getApplicationContext());
        }
        return sNetworkUtils;
    }

    private NetworkUtils(Context cxt) {
        mConnectivityManager = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isNetworkConnected() {
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    public boolean isWifiConnected() {
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable()
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isMobileConnected() {
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable()
                && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 当前网络类型
     *
     * @return
     */
    public String getTypeName() {
        if (mConnectivityManager.getActiveNetworkInfo() == null) {
            // With no active network a fixed Chinese label meaning "not connected" is returned
            // instead of a type name.
            return "未连接";
        }
        return mConnectivityManager.getActiveNetworkInfo().getTypeName();
    }
}
