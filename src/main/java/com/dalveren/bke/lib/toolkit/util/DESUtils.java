package com.dalveren.bke.lib.toolkit.util;

import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple-DES keys and DESede/ECB/PKCS5 encryption, the same cipher that the native crypto
 * library uses.
 */
public final class DESUtils {
    private static final String ALGORITHM = "DESede";

    private DESUtils() {
    }

    /** A new random triple-DES key (24 bytes encoded). */
    public static Key get3DESKey() throws NoSuchAlgorithmException {
        KeyGenerator generator = KeyGenerator.getInstance(ALGORITHM);
        generator.init(168);
        return generator.generateKey();
    }

    public static byte[] encrypt(byte[] content, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, ALGORITHM));
        return cipher.doFinal(content);
    }
}
