/*
 * Passes the bitmap, title and description straight to MediaStore.Images.Media.insertImage through
 * the Activity's ContentResolver.
 */
package com.garvoria.thirdparty.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * 把图片保存到系统相册
 */
public class CapturePhotoUtils {

    private CapturePhotoUtils() {
    }

    /**
     * @return 图片在媒体库中的 Uri 字符串，失败时为 null
     */
    public static String insertImage(Activity activity, Bitmap bitmap, String title, String description) {
        return MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, description);
    }
}
