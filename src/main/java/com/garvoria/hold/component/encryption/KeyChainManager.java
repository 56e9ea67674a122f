/*
 * Decrypts Base64 RSA text using key material that the native KeyChainConfig library supplies. The
 * library is loaded once in the static initializer, so the native methods work only after class
 * loading succeeds. getChain provides the request signing key at element 0, and getKeyParams
 * provides the Base64 modulus and exponent.
 */
package com.garvoria.hold.component.encryption;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class KeyChainManager {
    public static final KeyChainManager INSTANCE = new KeyChainManager();

    static {
        System.loadLibrary("KeyChainConfig");
    }

    /**
     * 解析RSA加密的数据
     */
    public String decryptRSA(String enc) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException {
        // Element 0 of getKeyParams is the Base64 modulus and element 1 is the exponent.
        // BigInteger reads the decoded bytes as signed two's-complement.
        BigInteger mod = new BigInteger(Base64.decode(getKeyParams()[0].getBytes(),Base64.DEFAULT));
        BigInteger exp = new BigInteger(Base64.decode(getKeyParams()[1].getBytes(),Base64.DEFAULT));

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, convertStringToPublicKey(mod, exp));
        // The input must be Base64; the result is read as UTF-8 text, and a padding or key
        // mismatch surfaces as a thrown exception.
        byte[] decryptContentBytes = cipher.doFinal(Base64.decode(enc.getBytes(), Base64.DEFAULT));

        return new String(decryptContentBytes, "UTF8");
    }

    private Key convertStringToPublicKey(BigInteger modules, BigInteger exp) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] bs1 = modules.toByteArray();
        byte[] bs2 = exp.toByteArray();

        RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(bs1), new BigInteger(bs2));
        KeyFactory fac = KeyFactory.getInstance("RSA");
        return fac.generatePublic(spec);
    }


    public String getRequestSignKey() {
        return getChain()[0];
    }

    public native String[] getChain();

    public native String[] getKeyParams();

}
