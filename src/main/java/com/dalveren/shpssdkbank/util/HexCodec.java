/*
 * Converts hex text into bytes, and combines hex text with a key into a string by XORing each byte
 * with the key's characters in turn.
 */
package com.dalveren.shpssdkbank.util;

import java.io.UnsupportedEncodingException;

public class HexCodec {

    private static final String UTF8_CHARSET = "UTF-8";

    protected static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static boolean exceedsLimit(String text,String jar){
        // True from 32768 characters on: 32767 * 2 = 65534 is below 65535.
        return text != null && text.length() * 2 >= 65535;
    }

    /**
     * Changes the array in place; byte i uses key character i mod key length, so with a
     * 3-character key byte 4 uses character 1.
     */
    private static byte[] xorWithKey(byte[] bytes, String key) {
        int keyLength = key.length();
        int bytesLength = bytes.length;
        int keyIndex = 0;

        for (int i = 0; i < bytesLength; i++) {
            if (keyIndex >= keyLength) {
                keyIndex = 0;
            }
            bytes[i] ^= key.charAt(keyIndex);
            keyIndex++;
        }
        return bytes;
    }

    public static byte[] hexToBytes(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];

        for (int i = 0; i < len; i += 2) {
            // Each pair of characters forms one byte, high digit first: "4F" gives 4 * 16 + 15 =
            // 79. An odd length makes charAt(i + 1) throw.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    public static String xorHexDecode(String hex, String key) {
        String result;
        try {
            result = new String(xorWithKey(hexToBytes(hex), key), UTF8_CHARSET);
        } catch (UnsupportedEncodingException e) {
            result = new String(xorWithKey(hexToBytes(hex), key));
        }
        return result;
    }
}
