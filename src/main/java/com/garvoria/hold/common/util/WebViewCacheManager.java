/*
 * Deletes app data entries with webview in their path. It lists the cache directory's parent,
 * collects each entry whose path contains webview in any letter case, and removes each collected
 * entry that still exists through FileUtil.deleteFiles.
 */
package com.garvoria.hold.common.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebViewCacheManager {
    /**
     * 清除webview 缓存
     */
    public static void clearWebViewCache(Context context) {
        File[] files = context.getCacheDir().getParentFile().listFiles();
        List<File> removeFiles = new ArrayList<>();
        for (File file : files) {
            if (file.toString().toLowerCase().contains("webview")) {
                removeFiles.add(file);
            }
        }
        for (File file : removeFiles) {
            if (FileUtil.isFileExists(file)) {
                FileUtil.deleteFiles(file);
            }
        }
    }
}
