/*
 * Gives each secondary process its own WebView data directory on Android P and later, since
 * processes may not share one; the main process keeps the default.
 */
package com.garvoria.hold.common.wrapper;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.garvoria.hold.common.util.AppUtils;

public class WebViewPlatform {

    public static void init(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = AppUtils.getProcessName(android.os.Process.myPid());
            if (!context.getPackageName().equals(processName)) {
                // Must run before any WebView is created in this process; the process name becomes
                // the directory suffix.
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
