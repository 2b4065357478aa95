package com.dalveren.bke.lib.toolkit;

import static org.junit.Assert.assertArrayEquals;

import com.dalveren.bke.lib.jni.utils.SdkNativeEncryptUtilsWrapper;
import com.dalveren.bke.lib.toolkit.util.AESUtils;
import com.dalveren.bke.lib.toolkit.util.DESUtils;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/**
 * The secret data of a password or PIN is made either by the native library or by the Java
 * fallback; the server reads both, so both must give the same cipher text.
 */
public class SecretCipherTest {
    @Test
    public void javaFallbackMatchesNativeCiphers() throws Exception {
        byte[] data = "{\"epw\":\"x\",\"ek\":\"y\"}".getBytes(StandardCharsets.UTF_8);
        byte[] iv = new byte[16];
        iv[3] = 7;

        byte[] aesKey = AESUtils.generateAESKey().getEncoded();
        byte[] aes = AESUtils.encrypt(data, aesKey, iv);
        assertArrayEquals(SdkNativeEncryptUtilsWrapper.aesEncrypt(data, aesKey, iv), aes);
        assertArrayEquals(data, SdkNativeEncryptUtilsWrapper.aesDecrypt(aes, aesKey, iv));

        byte[] pinBlock = {0x04, 0x12, 0x34, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        byte[] desKey = DESUtils.get3DESKey().getEncoded();
        assertArrayEquals(SdkNativeEncryptUtilsWrapper.tripleDesEncrypt(pinBlock, desKey),
                DESUtils.encrypt(pinBlock, desKey));
    }
}
