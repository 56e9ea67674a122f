/*
 * Encrypts a string with an RSA public key read from the app's assets and returns the ciphertext
 * as Base64 text. encrypt reads "PUBLIC_KEY.txt" through getFileStr and passes that text to
 * encryptData as the key.
 */
package com.garvoria.hold.common.util;

import android.content.res.AssetManager;

import com.garvoria.hold.HoldApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

    public static String encrypt(String data) throws Exception {
        // The key file is read from assets again on every call, because nothing caches it.
        byte[] encryptedData = encryptData(data.getBytes(), getFileStr("PUBLIC_KEY.txt"));
        return Base64Utils.encode(encryptedData);
    }

    public static String getFileStr(String filename) throws Exception{
        AssetManager assetManager = HoldApplication.get().getAssets();
        BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(filename)));
        try {
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = bf.readLine()) != null) {
                // Lines are joined with no separator, so a Base64 key split over several lines
                // comes back as one unbroken string.
                sb.append(line);
            }
            return sb.toString();
        } finally {
            bf.close();
        }
    }

    public static byte[] encryptData(byte[] data, String key) throws Exception {
        // The key text must Base64-decode to an X.509 SubjectPublicKeyInfo structure, or
        // generatePublic throws.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Utils.decode(key));
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding limits one doFinal to the key length in bytes minus 11 (117 bytes
        // for a 1024-bit key), and longer input throws.
        byte[] encryptData = cipher.doFinal(data);
        return encryptData;
    }

}
