/*
 * Static pass-through layer: each method hands its arguments to the same-named method of
 * SdkNativeEncryptUtils and returns that result unchanged. The only composed path is the String
 * overload of rsaEncrypt, which first turns the key text into a PublicKey via getPublicKey and
 * then calls the PublicKey overload.
 */
package com.dalveren.bke.lib.jni.utils;

import java.security.PublicKey;

public class SdkNativeEncryptUtilsWrapper {
    public static byte[] rsaEncrypt(byte[] content, String strPublicKey) throws Exception {
        // Key parsing runs first; any exception it throws propagates, and encryption is never
        // attempted.
        PublicKey publicKey = getPublicKey(strPublicKey);
        return rsaEncrypt(content, publicKey);
    }

    public static byte[] rsaEncrypt(byte[] content, PublicKey publicKey) {
        return SdkNativeEncryptUtils.rsaEncrypt(content, publicKey);
    }

    public static byte[] aesDecrypt(byte[] content, byte[] mKey, byte[] mIv) {
        return SdkNativeEncryptUtils.aesDecrypt(content, mKey, mIv);
    }

    public static byte[] aesEncrypt(byte[] content, byte[] mKey, byte[] mIv) {
        return SdkNativeEncryptUtils.aesEncrypt(content, mKey, mIv);
    }

    public static PublicKey getPublicKey(String strPublicKey) throws Exception {
        return SdkNativeEncryptUtils.getPublicKey(strPublicKey);
    }

    public static byte[] tripleDesEncrypt(byte[] content, byte[] mKey) {
        return SdkNativeEncryptUtils.tripleDesEncrypt(content, mKey);
    }
}
