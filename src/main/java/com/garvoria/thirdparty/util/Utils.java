/*
 * Shared helpers: short toasts, lenient JSON parsing with Gson, and square crops taken from the
 * middle of bitmaps.
 */
package com.garvoria.thirdparty.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class Utils {

    private Utils() {
    }

    public static void showToast(Context context, int resId) {
        // The application context lets the toast outlive an Activity that calls finish right
        // after, as the result methods in ThirdPartyManager do.
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 解析失败返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * 从中间截取正方形；null 返回 null
     */
    public static Bitmap createSquareBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets centre the crop: 300 x 500 gives a size of 300 and an origin of (0, 100).
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }
}
