/*
 * Static helpers for hex and Base64 conversion, SHA-256 hashing and RSA signature checks. verify
 * ties them together. It builds an RSA public key from a Base64 X.509 string via getPublicKey and
 * feeds the UTF-8 bytes of the text into a SHA256withRSA verifier. It turns the hex signature into
 * bytes by way of getBase64FromHEX and a Base64 decode. sha256 and verify catch every Exception
 * and return a fallback value instead of throwing.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.util.Base64;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SeacurityUtil {
    private static String algorithm = "SHA256withRSA";
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        int digital;
        // Emits two lowercase hex digits per byte. Byte -1 becomes 255 and then "ff"; byte 10
        // becomes "a", padded to "0a".
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString().toLowerCase();
    }

    public static byte[] decryptBASE64(String key) throws Exception {
        return Base64.decode(key, Base64.DEFAULT);
    }

    /**
     * NO_WRAP keeps the output on one line with no trailing newline.
     */
    public static String encryptBASE64(byte[] key) throws Exception {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }

    public static String getBase64FromHEX(String str) throws Exception {
        return encryptBASE64(hexToByte(str));
    }

    public static PublicKey getPublicKey(String key) throws Exception {
        byte[] keyBytes = decryptBASE64(key);
        // The key string must be Base64 of a DER X.509 SubjectPublicKeyInfo for an RSA key;
        // otherwise generatePublic throws.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    private static byte[] hexToByte(String hex) {
        int m = 0, n = 0;
        // An odd trailing character is ignored, so "7f8" yields one byte. Each pair is parsed as
        // 0..255 and narrowed, so "80" becomes -128.
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] ret = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            m = i * 2 + 1;
            n = m + 1;
            int intVal = Integer.valueOf(hex.substring(i * 2, m) + hex.substring(m, n), 16);
            ret[i] = Byte.valueOf((byte) intVal);
        }
        return ret;
    }

    /**
     * sha256
     */
    public static String sha256(String data) {
        // Stays empty if the charset or digest lookup fails, so an empty result is the only sign
        // of failure.
        String dataToSha256 = "";
        byte[] digest;
        try {
            digest = data.getBytes("UTF-8");
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(digest);
            digest = sha256.digest();
            dataToSha256 = bytesToHex(digest);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("MAIN", "sha256 error :" + e.toString());
        }

        return dataToSha256;
    }

    public static boolean verify(String jsonStr, String signatureHEX, String publicKeyStr) {
        boolean verifySignatureSuccess = false;
        try {
            Signature signature = Signature.getInstance(algorithm);
            PublicKey publicKey = getPublicKey(publicKeyStr);
            signature.initVerify(publicKey);
            signature.update(jsonStr.getBytes(StandardCharsets.UTF_8));
            String signatureBase64 = getBase64FromHEX(signatureHEX);
            // Any parse, key or signature exception ends in the catch, so false covers both a
            // wrong signature and malformed input.
            verifySignatureSuccess = signature.verify(Base64.decode(signatureBase64, Base64.DEFAULT));
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("ReactUpdateManager", "verify signature error:", e);
            e.printStackTrace();
        }
        return verifySignatureSuccess;
    }

}
