package com.dalveren.shpssdkbank;

import com.dalveren.shpssdkbank.jni.SecurityNative;
import com.dalveren.shpssdkbank.util.HexCodec;

/**
 * The Java side of the SDK's native library: every call into native code goes through here and
 * comes back as a ParcelData (status 1 done, 0 nothing, 2 a list in token). The native part is
 * SecurityNative, a stand-in in stubs/ (a JVM can't load the library); a call that fails there
 * answers status 0.
 */
public final class NativeBridge {
    /** The library's name, as ZygoteAppPreloader loads it and AppPackageInfo looks for it in the APK. */
    public static final String LIB_NAME = HexCodec.xorHexDecode("041D070604111D2A14161B1C", "wuwuwuvuv");

    private NativeBridge() {
    }

    private static ParcelData result(int code, int status, String token) {
        ParcelData data = new ParcelData();
        data.code = code;
        data.status = status;
        data.token = token;
        return data;
    }

    /** Hands a value to native code under code. */
    public static ParcelData createResultWithString(int code, String value) {
        try {
            return result(code, SecurityNative.put(code, value), null);
        } catch (Throwable t) {
            return result(code, 0, null);
        }
    }

    /** Asks native code for the value of code: status 1 with the value, or 0 when there is none. */
    public static ParcelData invokeNative(int code) {
        try {
            String value = SecurityNative.get(code);
            return result(code, value != null ? ParcelData.STATUS_SUCCESS : 0, value);
        } catch (Throwable t) {
            return result(code, 0, null);
        }
    }

    /** The request signature for url and token; null when native code gives none. */
    public static String sendRequestWithFlags(String url, boolean flagA, boolean flagB, String token) {
        try {
            return SecurityNative.sign(url, flagA, flagB, token);
        } catch (Throwable t) {
            return null;
        }
    }

    public static void onZygotePreload(int uid, String buildType) {
        SecurityNative.preload(uid, buildType);
    }

    /** The device-data blob that the risk server takes (every value handed over so far). */
    public static String getStatusTextB() {
        return SecurityNative.pack();
    }

    public static long readLongValueAlt() {
        return SecurityNative.getLong();
    }

    public static long readLongConfig() {
        return SecurityNative.getTimestamp();
    }

    public static void reportLongValue(long value) {
        SecurityNative.setLong(value);
    }

    public static void reportTimestamp(long value) {
        SecurityNative.setTimestamp(value);
    }
}
