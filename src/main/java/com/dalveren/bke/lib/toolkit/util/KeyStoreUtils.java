package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts small texts for storage with an AES key kept in the Android keystore under the alias
 * given to init. The stored form is Base64 of the 12-byte IV followed by the GCM cipher text.
 */
public final class KeyStoreUtils {
    private static final String TAG = "KeyStoreUtils";
    private static final String KEYSTORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final KeyStoreUtils INSTANCE = new KeyStoreUtils();

    private String alias;

    private KeyStoreUtils() {
    }

    public static KeyStoreUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String alias) {
        this.alias = alias;
    }

    /** The encrypted text, or "" for empty input or when the keystore fails. */
    public String encryptData(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] iv = cipher.getIV();
            byte[] sealed = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "encryptData failed", e);
            return "";
        }
    }

    /** The plain text, or "" for empty input or data that this key did not seal. */
    public String decryptData(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "decryptData failed", e);
            return "";
        }
    }

    private synchronized Key key() throws Exception {
        if (TextUtils.isEmpty(alias)) {
            throw new IllegalStateException("KeyStoreUtils not initialised");
        }
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        keyStore.load(null);
        Key key = keyStore.getKey(alias, null);
        if (key != null) {
            return key;
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE);
        generator.init(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
