/*
 * Sets up the Logger library with a pretty-print format tagged HoldLog, and offers a helper that
 * logs under a caller-chosen name.
 */
package com.garvoria.hold.common.wrapper;

import android.os.Bundle;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class AppLog {

    private static final String TAG = "HoldLog";

    public static void init() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag(TAG)
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority and tag means this adapter prints none of the
                // messages sent through Logger.
                return false;
            }
        });

    }

    /**
     * 打印Bundle日志
     *
     * @param logName 日志名称
     * @param bundle  bundle
     */
    public static void bundle(String logName, Bundle bundle) {
        Logger.d(logName + "\nBundle is null.");
    }
}
