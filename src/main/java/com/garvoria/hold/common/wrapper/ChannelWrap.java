/*
 * Reads the app's distribution channel through WalleChannelReader once, falling back to a fixed
 * default, and caches it for every later call.
 */
package com.garvoria.hold.common.wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

public class ChannelWrap {
    private static String sChannel;
    private static final Object sObject = new Object();

    private ChannelWrap() {

    }

    public static String getChannel(Context context) {
        // Checked again inside the lock on sObject so only one thread does the read; the second
        // argument is the value returned when no channel is found.
        if (TextUtils.isEmpty(sChannel)) {
            synchronized (sObject) {
                if (TextUtils.isEmpty(sChannel)) {
                    sChannel = WalleChannelReader.getChannel(context, "xiaomi");
                }
            }
        }
        return sChannel;
    }

}
