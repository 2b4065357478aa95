/*
 * Computes time-based one-time codes in the HOTP style. A hex counter string is padded to eight
 * bytes and signed with HMAC over the UTF-8 key bytes. The hash is dynamically truncated to a
 * 31-bit number and reduced to a fixed count of decimal digits. The public wrappers differ only in
 * the HMAC algorithm; getTime supplies a counter string by dividing a timestamp by 3000.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.math.BigInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TotpUtils {
    private static final String TAG = "TotpUtils";

    public static final String returnDigits = "6";
    // 用于截取指定位数的code
    private static final int[] DIGITS_POWER
            // 0  1   2    3     4      5       6        7         8
            = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    private TotpUtils() {
    }

    public static String generateTOTP(String key, String time, String returnDigits) throws Exception {
        return generateTOTP(key, time, returnDigits, "HmacSHA1");
    }

    public static String generateTOTP256(String key, String time, String returnDigits) throws Exception {
        return generateTOTP(key, time, returnDigits, "HmacSHA256");

    }

    public static String generateTOTP512(String key, String time, String returnDigits) throws Exception {
        return generateTOTP(key, time, returnDigits, "HmacSHA512");

    }

    public static String getTime(long tm) {
        // Integer division, then lowercase hex: 9000 gives 3 and "3", and 2999 gives 0 and "0".
        return Long.toHexString(tm / (1000 * 3));
    }

    /**
     * Prefixing "10" makes the first byte 0x10, so BigInteger keeps leading zero bytes and adds no
     * sign byte; that first byte is then dropped. For "0000000000000003" the result is eight bytes
     * ending in 3.
     */
    private static byte[] hexStr2Bytes(String hex) {
        // Adding one byte to get the right conversion
        // Values starting with "0" can be converted
        byte[] bArray = new BigInteger("10" + hex, 16).toByteArray();
        // Copy all the REAL bytes, not the "first"
        byte[] ret = new byte[bArray.length - 1];
        for (int i = 0; i < ret.length; i++)
            ret[i] = bArray[i + 1];
        return ret;
    }

    private static byte[] hmac_sha(String crypto, byte[] keyBytes,
                                   byte[] message) throws Exception {
        Mac hmac;
        // 初始化 hmac ，算法由crypto提供
        hmac = Mac.getInstance(crypto);
        // The "RAW" name only labels the key bytes; the Mac algorithm comes from crypto.
        SecretKeySpec macKey = new SecretKeySpec(keyBytes, "RAW");
        hmac.init(macKey);
        return hmac.doFinal(message);
    }

    public static String generateTOTP(String key, String time, String returnDigits, String crypto) throws Exception {
        // codeDigits indexes DIGITS_POWER, so only 0 to 8 work; any other value throws
        // ArrayIndexOutOfBoundsException.
        int codeDigits = Integer.parseInt(returnDigits);
        StringBuilder timeBuilder = new StringBuilder(time);
        // Left-pads to 16 hex characters, an 8-byte counter; longer strings are kept as they are.
        while (timeBuilder.length() < 16)
            timeBuilder.insert(0, "0");
        time = timeBuilder.toString();

        // Get the HEX in a Byte[]
        byte[] msg = hexStr2Bytes(time);
        byte[] k = key.getBytes("UTF-8");
        byte[] hash = hmac_sha(crypto, k, msg);

        // put selected bytes into result int
        int offset = hash[hash.length - 1] & 0xf;
        // The low nibble of the last hash byte picks an offset from 0 to 15. Masking the top byte
        // with 0x7f keeps the four-byte value non-negative, so the modulo below is never negative.
        int binary =
                ((hash[offset] & 0x7f) << 24) |
                        ((hash[offset + 1] & 0xff) << 16) |
                        ((hash[offset + 2] & 0xff) << 8) |
                        (hash[offset + 3] & 0xff);
        int otp = binary % DIGITS_POWER[codeDigits];

        StringBuilder result = new StringBuilder(Integer.toString(otp));
        // Pads with leading zeros, so 1234 with six digits becomes "001234".
        while (result.length() < codeDigits) {
            result.insert(0, "0");
        }
        if (TextUtils.isEmpty(result.toString())){
            AdapterCore.getLogHandler().d(TAG,"generate softtoken failed key:***");
            AdapterCore.getLogHandler().d(TAG,"generate softtoken failed steps:" + time);
        }
        return result.toString();
    }
}
