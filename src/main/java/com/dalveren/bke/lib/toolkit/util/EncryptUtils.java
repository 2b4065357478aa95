package com.dalveren.bke.lib.toolkit.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request cryptography of the bank's API: random AES keys and nonces, AES-256 bodies, RSA
 * key envelopes and digests. An AES key is 32 characters; its bytes are the AES-256 key and the
 * first 16 of them the IV. Cipher text is Base64 without line breaks.
 */
public final class EncryptUtils {
    private static final String DEFAULT_AES = "AES/CBC/PKCS5Padding";
    private static final String RSA = "RSA/ECB/PKCS1Padding";
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private EncryptUtils() {
    }

    /** A fresh 32-character AES-256 key. */
    public static String generateKey() {
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            sb.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return sb.toString();
    }

    /** An AES-256 key derived from a seed: the hex SHA-256 of the seed, cut to 32 characters. */
    public static String generateAes256Key(String seed) {
        return sha256WithBytes(seed.getBytes(StandardCharsets.UTF_8)).substring(0, 32);
    }

    /** A nonce: the time followed by six random digits. */
    public static String getRandom(long timeMillis) {
        return timeMillis + String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
    }

    public static String getMD5(String text) {
        return DeviceUtils.getMD5(text);
    }

    /** The lower-case hex SHA-256 of the bytes. */
    public static String sha256WithBytes(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encryptByAES256(String plain, String key) {
        return encryptByAES256(plain, key, DEFAULT_AES);
    }

    public static String encryptByAES256(String plain, String key, String transformation) {
        try {
            byte[] out = aes(Cipher.ENCRYPT_MODE, key, transformation).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException("AES encrypt failed", e);
        }
    }

    public static String decryptByAES256(String cipherText, String key) {
        return decryptByAES256(cipherText, key, DEFAULT_AES);
    }

    public static String decryptByAES256(String cipherText, String key, String transformation) {
        try {
            byte[] out = aes(Cipher.DECRYPT_MODE, key, transformation).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("AES decrypt failed", e);
        }
    }

    private static Cipher aes(int mode, String key, String transformation) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
        if (transformation.contains("/ECB/")) {
            cipher.init(mode, spec);
        } else {
            byte[] iv = new byte[16];
            System.arraycopy(keyBytes, 0, iv, 0, Math.min(16, keyBytes.length));
            cipher.init(mode, spec, new IvParameterSpec(iv));
        }
        return cipher;
    }

    /** Encrypts the text with the Base64 X.509 RSA public key; Base64 result. */
    public static String encryptByRSA(String plain, String base64PublicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException("RSA encrypt failed", e);
        }
    }
}
