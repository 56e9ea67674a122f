/*
 * Builds Intents to start the app's activities, pick an image from the gallery, or take a photo
 * with the system camera.
 */
package com.garvoria.hold.common.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.garvoria.hold.common.util.FileUtil;

import java.io.File;

public class IntentUtil {

    private IntentUtil() {
    }

    /**
     * 非 Activity 的 Context 启动时加上 FLAG_ACTIVITY_NEW_TASK
     */
    public static <G> Intent createStartActivityIntent(Context context, Class<G> clazz) {
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 从系统相册选择图片
     */
    public static Intent choosePictureInSystemGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * 系统相机拍照，照片保存到 file
     */
    public static Intent takePictureUseSystemCamera(Context context, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo to the URI from FileUtil.getFileUri. The grant flags let
        // it read and write that URI without a storage permission of its own.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getFileUri(context, file.getAbsolutePath()));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
