/*
 * Computes an HMAC-MD5 signature of a parameter string with a shared secret and renders it as
 * lowercase hex.
 */
package com.garvoria.hold.common.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * @description 加密工具
 */
public class EncryptionUtil {

    private static final String HMAC_MD5 = "HmacMD5";

    public static String getHmacMD5Signature(String paramsStr, String secret) {
        try {
            // Both strings are encoded with the platform default charset; an unavailable algorithm
            // or a rejected key returns an empty string.
            byte[] secretKey = secret.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey, HMAC_MD5);
            Mac mac = Mac.getInstance(HMAC_MD5);
            mac.init(secretKeySpec);
            return byte2hex(mac.doFinal(paramsStr.getBytes()));
        } catch (NoSuchAlgorithmException | InvalidKeyException ignored) {
        }
        return "";
    }

    private static String byte2hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        String stmp;
        if (b == null || b.length <= 0) {
            return "";
        } else {
            for (byte aB : b) {
                // Each byte is masked to 0-255 and left-padded to two digits, so 0x0a gives 0a and
                // a 16-byte MD5 MAC becomes 32 characters.
                stmp = Integer.toHexString(aB & 0xFF);
                if (stmp.length() < 2) {
                    sb.append(0);
                }
                sb.append(stmp);
            }
            return sb.toString();
        }
    }
}
