/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves; the Weibo client
 * is not rebuilt. The SDK's log switch (nothing to log here).
 */
package com.sina.weibo.sdk.utils;

public final class LogUtil {

    private LogUtil() {
    }

    public static void enableLog() {
    }
}
