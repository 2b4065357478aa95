/*
 * Stand-in for com.dalveren.bke.lib.jni.utils.SdkNativeEncryptUtils, the JNI side of the bank
 * SDK's native crypto library (a .so that a JVM can't load). It does the same work with the
 * platform's ciphers: RSA/ECB/PKCS1 with a Base64 X.509 key, AES/CBC/PKCS5 and DESede/ECB/PKCS5.
 * Only the members that SdkNativeEncryptUtilsWrapper calls are here.
 */
package com.dalveren.bke.lib.jni.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SdkNativeEncryptUtils {
    private SdkNativeEncryptUtils() {
    }

    public static PublicKey getPublicKey(String strPublicKey) throws Exception {
        return KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(strPublicKey, Base64.DEFAULT)));
    }

    public static byte[] rsaEncrypt(byte[] content, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(content);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] aesEncrypt(byte[] content, byte[] key, byte[] iv) {
        return aes(Cipher.ENCRYPT_MODE, content, key, iv);
    }

    public static byte[] aesDecrypt(byte[] content, byte[] key, byte[] iv) {
        return aes(Cipher.DECRYPT_MODE, content, key, iv);
    }

    public static byte[] tripleDesEncrypt(byte[] content, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            return cipher.doFinal(content);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] aes(int mode, byte[] content, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(content);
        } catch (Exception e) {
            return null;
        }
    }
}
