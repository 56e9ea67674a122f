/*
 * Stand-in for Walle (com.meituan.android.walle), which no registry serves: reads the channel the
 * installed package was marked with, from a META-INF/channel_<name> entry of the APK or from the
 * APK's zip comment ({"channel":"<name>"}); without either it answers the given default.
 */
package com.meituan.android.walle;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class WalleChannelReader {

    private static final String CHANNEL_ENTRY = "META-INF/channel_";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        ZipFile apk = null;
        try {
            apk = new ZipFile(context.getApplicationInfo().sourceDir);
            for (Enumeration<? extends ZipEntry> entries = apk.entries(); entries.hasMoreElements(); ) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_ENTRY) && name.length() > CHANNEL_ENTRY.length()) {
                    return name.substring(CHANNEL_ENTRY.length());
                }
            }
            String comment = apk.getComment();
            if (!TextUtils.isEmpty(comment)) {
                String channel = new JSONObject(comment.trim()).optString("channel");
                if (!TextUtils.isEmpty(channel)) return channel;
            }
        } catch (Exception e) {
            // no readable package file or no channel mark: the default applies
        } finally {
            try {
                if (apk != null) apk.close();
            } catch (Exception ignored) {
            }
        }
        return defaultChannel;
    }
}
