/*
 * Reads asset files as text.
 */
package com.garvoria.hold.common.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    private AssetsUtils() {
    }

    /**
     * 读取 assets 下的文本文件，读取失败返回 null
     */
    public static String getString(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName);
             ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            // Copies in 4 KB chunks until read returns -1, then decodes the whole buffer as UTF-8
            // at once, so multibyte characters split across chunks still decode correctly.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return os.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
