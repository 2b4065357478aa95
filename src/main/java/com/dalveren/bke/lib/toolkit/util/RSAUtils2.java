package com.dalveren.bke.lib.toolkit.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with a public key given as Base64 X.509 text.
 */
public final class RSAUtils2 {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAUtils2() {
    }

    /** Decrypts Base64 data that the private key's owner encrypted; returns UTF-8 text. */
    public static String decryptByPublicKey(String base64Data, String base64PublicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(base64Data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
