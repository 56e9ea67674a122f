/*
 * Bitmap helpers that flatten transparency onto white and pick a decode sample size.
 */
package com.garvoria.thirdparty.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

public class BitmapUtil {

    /**
     * 缩略图的最大边长
     */
    private static final int MAX_SIDE_LENGTH = 400;

    private BitmapUtil() {
    }

    /**
     * 透明部分变成白色（JPEG 没有透明通道）；null 返回 null
     */
    public static Bitmap changeBitmapBackgroundToWhite(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The input is drawn over white onto a new bitmap of the same size, so the input itself is
        // not changed.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * 2 的幂次采样率，使解码后的最大边长不超过 MAX_SIDE_LENGTH
     */
    public static int computeSampleSize(BitmapFactory.Options options) {
        int maxSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles until the longest side divided by it fits. For 1000 x 600: 1000/1 = 1000 and
        // 1000/2 = 500 are too big, 1000/4 = 250 fits, so the result is 4. For 800 it stops at 2,
        // because 400 is not above the limit.
        while (maxSide / sampleSize > MAX_SIDE_LENGTH) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
