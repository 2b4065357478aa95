/*
 * Wraps a Cipher in the platform BiometricPrompt.CryptoObject, so a biometric prompt's result is
 * tied to that cipher.
 */
package com.dalveren.bke.lib.biometric.touchid;

import android.hardware.biometrics.BiometricPrompt;

import javax.crypto.Cipher;

/** 生成CryptoObject对象的工厂类 */
public final class CryptoObjectFactory {

    /**
     * 创建CryptoObject
     *
     * @param cipher Cipher
     * @return CryptoObject
     */
    public static BiometricPrompt.CryptoObject createCryptoObject(Cipher cipher) {
        return new BiometricPrompt.CryptoObject(cipher);
    }
}
