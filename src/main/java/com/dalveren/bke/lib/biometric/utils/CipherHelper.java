/*
 * Manages one AES key in the Android keystore and prepares ciphers for biometric use. The
 * constructor loads the keystore, and createCipher returns an uninitialized cipher. initCipher
 * then fetches the key, creating it on first use, and initializes the cipher in wrap mode. The key
 * requires user authentication, and on Android N and later a new biometric enrollment invalidates
 * it. When initCipher meets an invalidated key, it deletes the key and returns false, so the next
 * call generates a fresh one.
 */
package com.dalveren.bke.lib.biometric.utils;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Log;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

/**
 * Cipher相关类
 */
public class CipherHelper {

    private static final String TAG = CipherHelper.class.getSimpleName();

    /**
     * The fully qualified class name serves as the keystore alias, so every method here works on
     * the same single key entry.
     */
    private static final String KEY_NAME = com.dalveren.bke.lib.biometric.utils.CipherHelper.class.getName();
    private static final String KEYSTORE_NAME = "AndroidKeyStore";
    private static final String KEY_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES;

    private static final String BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC;
    private static final String ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7;
    /**
     * Resolves to "AES/CBC/PKCS7Padding"; it must match the block mode and padding the key was
     * generated with, or cipher init is rejected.
     */
    private static final String TRANSFORMATION = KEY_ALGORITHM + "/" + BLOCK_MODE + "/" + ENCRYPTION_PADDING;

    /**
     * Obtained in the field initializer, so a missing provider makes the constructor throw instead
     * of returning a half-built helper.
     */
    private final KeyStore keyStore = KeyStore.getInstance(KEYSTORE_NAME);

    public CipherHelper() throws Exception {
        // The keystore must be loaded before isKeyEntry, getKey or deleteEntry can query it; a
        // null parameter is the normal form for the Android keystore.
        keyStore.load(null);
    }

    private void createKey() throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyGenerator keyGen = KeyGenerator.getInstance(KEY_ALGORITHM, KEYSTORE_NAME);

        // setUserAuthenticationRequired(true) means the key can only be used after the user
        // authenticates, which is what ties this cipher to the biometric prompt.
        KeyGenParameterSpec.Builder keyBuilder = new KeyGenParameterSpec.Builder(
                KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(BLOCK_MODE)
                .setEncryptionPaddings(ENCRYPTION_PADDING)
                .setUserAuthenticationRequired(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A new biometric enrollment makes the key permanently unusable, which surfaces as
            // KeyPermanentlyInvalidatedException in initCipher.
            keyBuilder.setInvalidatedByBiometricEnrollment(true);
        }

        KeyGenParameterSpec keySpec = keyBuilder.build();
        keyGen.init(keySpec);
        keyGen.generateKey();
    }

    /**
     * 创建Cipher
     *
     * @return
     */
    public Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        // Returns a cipher that is not yet initialized; pass it to initCipher before handing it to
        // a prompt.
        return Cipher.getInstance(TRANSFORMATION);
    }

    private Key getKey() throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, KeyStoreException, UnrecoverableKeyException {
        // Generates the key lazily on first use, and again after deleteKey removed an invalidated
        // one.
        if (!keyStore.isKeyEntry(KEY_NAME)) {
            createKey();
        }
        return keyStore.getKey(KEY_NAME, null);
    }

    public boolean initCipher(Cipher cipher) {
        boolean isInitCipher = true;
        try {
            // Initializes in WRAP_MODE with the keystore key; getKey may throw here if key
            // generation fails, and that lands in the catches below.
            cipher.init(Cipher.WRAP_MODE, getKey());
        } catch (KeyPermanentlyInvalidatedException e) {
            //当 Secure Lock Screen 禁用或者重置时抛出该异常；也会在录入新的指纹时被抛出
            AdapterCore.getLogHandler().w(TAG, "initCipher is throw :", e);
            // Removing the invalidated key lets the next getKey call regenerate it under the same
            // alias instead of failing forever.
            deleteKey();
            isInitCipher = false;
        } catch (NoSuchProviderException e) {
            AdapterCore.getLogHandler().w(TAG, "initCipher is throw :", e);
        } catch (NoSuchAlgorithmException e) {
            //无此算法时抛出
            AdapterCore.getLogHandler().w(TAG, "initCipher is throw :", e);
        } catch (InvalidAlgorithmParameterException e) {
            //所选创建的密钥有意外算法参数时抛出
            AdapterCore.getLogHandler().w(TAG, "initCipher is throw :", e);
        } catch (KeyStoreException e) {
            //Key Store 错误
            AdapterCore.getLogHandler().w(TAG, "initCipher is throw :", e);
        } catch (UnrecoverableKeyException e) {
            AdapterCore.getLogHandler().w(TAG, "initCipher is throw :", e);
        } catch (InvalidKeyException e) {
            AdapterCore.getLogHandler().w(TAG, "initCipher is throw :", e);
        }
        return isInitCipher;
    }

    public void deleteKey() {
        try {
            if (keyStore != null && keyStore.isKeyEntry(KEY_NAME)) {
                keyStore.deleteEntry(KEY_NAME);
            }
        } catch (KeyStoreException e) {
            //清除数据异常上报并忽略
            AdapterCore.getLogHandler().e(TAG, "" + Log.getStackTraceString(e));
        }
    }
}
