package com.dalveren.shpssdkbank.support;

import android.text.TextUtils;
import android.util.Base64;

import com.dalveren.shpssdkbank.util.HexCodec;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static String hashBytes(byte[] bArr) {
        try {
            MessageDigest instance = MessageDigest.getInstance(HexCodec.xorHexDecode("", ""));
            instance.update(bArr);
            return toHexString(instance.digest());
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }

    public static String hashPublicKey(X509Certificate x509Certificate) {
        if (x509Certificate == null) {
            return "";
        }
        byte[] encoded = x509Certificate.getPublicKey().getEncoded();
        if (encoded == null || encoded.length < 25) {
            return "";
        }
        byte[] bArr = new byte[(encoded.length - 24)];
        int i = 0;
        for (int i2 = 24; i2 < encoded.length; i2++) {
            bArr[i] = encoded[i2];
            i++;
        }
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance(HexCodec.xorHexDecode("", ""));
            instance.update(bArr);
        } catch (Throwable th) {
            return "";
        }
        return toHexString(instance.digest());
    }

    public static String encryptAes(String content, String key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return "";
        }
        byte[] decode = base64Decode(key);
        SecretKeySpec secretKeySpec = new SecretKeySpec(decode, HexCodec.xorHexDecode("", ""));
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        byte[] bArr = new byte[(decode.length / 2)];
        new SecureRandom().nextBytes(bArr);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(bArr);
        Cipher instance = Cipher.getInstance(HexCodec.xorHexDecode("", ""));
        instance.init(1, secretKeySpec, ivParameterSpec);
        byte[] sealed = instance.doFinal(bytes);
        byte[] out = new byte[bArr.length + sealed.length];
        System.arraycopy(bArr, 0, out, 0, bArr.length);
        System.arraycopy(sealed, 0, out, bArr.length, sealed.length);
        return base64Encode(out);
    }

    public static String decryptAes(String content, String key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return "";
        }
        byte[] decode = base64Decode(key);
        SecretKeySpec secretKeySpec = new SecretKeySpec(decode, HexCodec.xorHexDecode("", ""));
        byte[] decode2 = base64Decode(content);
        byte[] bArr = new byte[(decode.length / 2)];
        System.arraycopy(decode2, 0, bArr, 0, decode.length / 2);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(bArr);
        Cipher instance = Cipher.getInstance(HexCodec.xorHexDecode("", ""));
        instance.init(2, secretKeySpec, ivParameterSpec);
        return new String(instance.doFinal(decode2, bArr.length, decode2.length - bArr.length), StandardCharsets.UTF_8);
    }

    public static String hashString(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            return hashBytes(string.getBytes(HexCodec.xorHexDecode("", "")));
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }

    public static String toHexString(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int i2 = bytes[i];
            if (bytes[i] < 0) {
                i2 = bytes[i] + 256;
            }
            if (i2 < 16) {
                stringBuffer.append(HexCodec.xorHexDecode("", ""));
            }
            stringBuffer.append(Integer.toHexString(i2));
        }
        return stringBuffer.toString().toLowerCase();
    }

    public static byte[] base64Decode(String string) {
        return Base64.decode(string, 0);
    }

    public static String decodeWithKeyChar(String string, int letterPos) {
        try {
            String keyChars = HexCodec.xorHexDecode("", "");
            byte[] bytes = Base64.decode(string, 2);
            int len = bytes.length;
            char keyChar = keyChars.charAt(letterPos);
            for (int i = len - 1; i > 0; i--) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1]);
            }
            bytes[0] = (byte) (keyChar ^ bytes[0]);
            return new String(bytes, HexCodec.xorHexDecode("", ""));
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, 2);
    }

    public static byte[] padKey(String key, String padWord, int targetLength) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        int index = 0;
        if (key.length() >= targetLength) {
            return key.substring(0, targetLength).getBytes();
        }
        if (TextUtils.isEmpty(padWord)) {
            padWord = HexCodec.xorHexDecode("", "");
        }
        int length = padWord.length();
        StringBuilder sb = new StringBuilder(key);
        for (int i = key.length(); i < targetLength; i++) {
            sb.append(padWord.charAt(index % length));
            index++;
        }
        return sb.toString().getBytes();
    }
}
