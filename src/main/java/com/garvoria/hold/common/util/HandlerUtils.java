/*
 * Sends work to the main thread through one shared Handler.
 */
package com.garvoria.hold.common.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {

    /**
     * Bound to getMainLooper when the class loads, so the class can be used first from any thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    public static void mainThreadPost(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void mainThreadPostDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }
}
