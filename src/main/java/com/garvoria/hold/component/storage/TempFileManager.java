package com.garvoria.hold.component.storage;

import android.content.Context;

import java.io.File;
import java.util.UUID;

/**
 * 临时文件：都放在缓存目录下的 temp 文件夹
 */
public class TempFileManager {

    private static final String TEMP_FOLDER = "temp";

    private TempFileManager() {
    }

    public static File getTempFolder(Context context) {
        File folder = new File(context.getCacheDir(), TEMP_FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * 随机文件名的临时文件
     */
    public static File getTempFile(Context context) {
        return getTempFile(context, UUID.randomUUID().toString());
    }

    public static File getTempFile(Context context, String fileName) {
        return new File(getTempFolder(context), fileName);
    }
}
