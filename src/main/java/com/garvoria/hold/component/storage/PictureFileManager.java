package com.garvoria.hold.component.storage;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

/**
 * 保存到相册的图片文件
 */
public class PictureFileManager {

    private PictureFileManager() {
    }

    /**
     * 新的图片文件，以当前时间命名
     *
     * @param suffix 文件后缀，如 jpg、gif
     */
    public static File getPictureFile(Context context, String suffix) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, System.currentTimeMillis() + "." + suffix);
    }

    public static File getPictureJpegFile(Context context) {
        return getPictureFile(context, "jpg");
    }

    /**
     * 通知媒体库扫描，使图片出现在相册中
     */
    public static void addPictureToGallery(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
