package com.dalveren.shpssdkbank.support;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Text encryption for the host with the key that the server handed over (saveRemoteKey, checked
 * by its HMAC signature, kept in the SDK's preferences): AES-GCM, the 12-byte nonce first, all in
 * Base64. Without a key, encryption and decryption give "".
 */
public final class RemoteCrypto {
    private static final String PREF_KEY = "sps_remote_key";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RemoteCrypto() {
    }

    private static byte[] key() {
        String stored = PreferenceStore.getString(PREF_KEY, "");
        return TextUtils.isEmpty(stored) ? null : Base64.decode(stored, Base64.NO_WRAP);
    }

    /**
     * Keeps keyBase64 when sign is the hex HMAC-SHA256 of data under that key; false (nothing
     * kept) otherwise.
     */
    public static boolean saveRemoteKey(String data, String keyBase64, String sign) {
        try {
            byte[] key = Base64.decode(keyBase64, Base64.NO_WRAP);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] expected = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] given = hexToBytes(sign);
            if (given == null || !MessageDigest.isEqual(expected, given)) {
                return false;
            }
            PreferenceStore.putString(PREF_KEY, keyBase64);
            return true;
        } catch (Throwable t) {
            AppLogger.logWarnStack(t);
            return false;
        }
    }

    /** Encrypts text with the kept key. */
    public static String fetchEncryptedToken(String text) {
        byte[] key = key();
        if (key == null || text == null) {
            return "";
        }
        try {
            byte[] nonce = new byte[12];
            RANDOM.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[nonce.length + sealed.length];
            System.arraycopy(nonce, 0, out, 0, nonce.length);
            System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Throwable t) {
            AppLogger.logWarnStack(t);
            return "";
        }
    }

    /** Decrypts what fetchEncryptedToken made; "" when it fails. */
    public static String requestKeyExchange(String text) {
        byte[] key = key();
        if (key == null || TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Throwable t) {
            AppLogger.logWarnStack(t);
            return "";
        }
    }

    private static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
