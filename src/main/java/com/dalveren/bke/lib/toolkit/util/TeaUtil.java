package com.dalveren.bke.lib.toolkit.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * TEA (Tiny Encryption Algorithm, 32 rounds, 64-bit blocks, 128-bit key) for log lines. The key
 * string is reduced to 16 bytes with MD5; the text is padded PKCS#5 style to whole blocks and the
 * result is Base64 without line breaks.
 */
public final class TeaUtil {
    private static final int DELTA = 0x9E3779B9;
    private static final int ROUNDS = 32;

    private TeaUtil() {
    }

    public static String encryptStr(String plain, String charset, String key) throws UnsupportedEncodingException {
        byte[] data = pad(plain.getBytes(charset));
        int[] k = key(key);
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        for (int off = 0; off < data.length; off += 8) {
            int v0 = buf.getInt(off);
            int v1 = buf.getInt(off + 4);
            int sum = 0;
            for (int i = 0; i < ROUNDS; i++) {
                sum += DELTA;
                v0 += ((v1 << 4) + k[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + k[1]);
                v1 += ((v0 << 4) + k[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + k[3]);
            }
            buf.putInt(off, v0);
            buf.putInt(off + 4, v1);
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decryptStr(String cipher, String charset, String key) throws UnsupportedEncodingException {
        byte[] data = Base64.decode(cipher, Base64.NO_WRAP);
        if (data.length == 0 || data.length % 8 != 0) {
            throw new IllegalArgumentException("not TEA data");
        }
        int[] k = key(key);
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        for (int off = 0; off < data.length; off += 8) {
            int v0 = buf.getInt(off);
            int v1 = buf.getInt(off + 4);
            int sum = DELTA * ROUNDS;
            for (int i = 0; i < ROUNDS; i++) {
                v1 -= ((v0 << 4) + k[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + k[3]);
                v0 -= ((v1 << 4) + k[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + k[1]);
                sum -= DELTA;
            }
            buf.putInt(off, v0);
            buf.putInt(off + 4, v1);
        }
        int padLen = data[data.length - 1];
        if (padLen < 1 || padLen > 8) {
            throw new IllegalArgumentException("bad TEA padding");
        }
        return new String(data, 0, data.length - padLen, charset);
    }

    private static byte[] pad(byte[] in) {
        int padLen = 8 - in.length % 8;
        byte[] out = new byte[in.length + padLen];
        System.arraycopy(in, 0, out, 0, in.length);
        for (int i = in.length; i < out.length; i++) {
            out[i] = (byte) padLen;
        }
        return out;
    }

    private static int[] key(String key) throws UnsupportedEncodingException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((key == null ? "" : key).getBytes("utf-8"));
            ByteBuffer b = ByteBuffer.wrap(digest).order(ByteOrder.BIG_ENDIAN);
            return new int[]{b.getInt(0), b.getInt(4), b.getInt(8), b.getInt(12)};
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
