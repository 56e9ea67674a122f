/*
 * Base64 helpers: encode writes a single line with no line breaks (NO_WRAP), while decode with
 * DEFAULT accepts input with or without them.
 */
package com.garvoria.hold.common.util;

import android.util.Base64;

public class Base64Utils {

    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
