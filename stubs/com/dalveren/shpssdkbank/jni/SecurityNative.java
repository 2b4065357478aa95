package com.dalveren.shpssdkbank.jni;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the security SDK's native library (loaded by ZygoteAppPreloader; a JVM can't load
 * it). It does only the bookkeeping that the Java side can see: it keeps the values that the
 * collectors hand over (by code), answers a query for a code with the value kept for it, and packs
 * the kept values as one JSON object for the device-data blob, and signs requests with a key of its
 * own. It detects nothing by itself (no native risk list) and encrypts nothing.
 */
public final class SecurityNative {
    /** The native risk-list query (the Java fallbacks of RiskDetector run when it reports none). */
    public static final int CODE_RISK_LIST = 69;

    private static final Map<Integer, String> values = new TreeMap<>();
    private static final byte[] SIGNING_KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(SIGNING_KEY);
    }
    private static long longValue;
    private static long timestamp;
    private static int preloadedUid = -1;

    private SecurityNative() {
    }

    /** Keeps value under code; returns 1 when kept, 0 for a query code that takes no value. */
    public static synchronized int put(int code, String value) {
        if (code == CODE_RISK_LIST) {
            return 0;
        }
        if (value == null) {
            values.remove(code);
        } else {
            values.put(code, value);
        }
        return 1;
    }

    /** The value kept under code, or null. */
    public static synchronized String get(int code) {
        return values.get(code);
    }

    /** Every kept value as a JSON object keyed by code. */
    public static synchronized String pack() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<Integer, String> e : values.entrySet()) {
                json.put(String.valueOf(e.getKey()), e.getValue());
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /**
     * A request signature: HMAC-SHA256 (hex) of url and token under a key made for this process
     * (the library's own key and scheme can't be had); null for an empty url.
     */
    public static String sign(String url, boolean flagA, boolean flagB, String token) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA256"));
            byte[] sig = mac.doFinal((url + "\n" + (token == null ? "" : token)).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : sig) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized void setLong(long value) {
        longValue = value;
    }

    public static synchronized long getLong() {
        return longValue;
    }

    public static synchronized void setTimestamp(long value) {
        timestamp = value;
    }

    public static synchronized long getTimestamp() {
        return timestamp;
    }

    public static synchronized void preload(int uid, String buildType) {
        preloadedUid = uid;
    }
}
