/*
 * Static bridge to a native library that exposes keys, certificates, hashes and server addresses.
 * The static initializer loads the library by SO_NAME the first time the class is initialized, so
 * invoking any method here triggers the load before any native call. The getters take over-sea
 * flags or int types as their selectors. onNativeError writes native-reported failures to the log
 * with a timestamp.
 */
package com.dalveren.bke.biz.sdk.security;

import android.content.Context;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.util.SoUtils;

public class BkeBizSecurity {
    public static final String SO_NAME = "BkeBizSecurity";
    private static final String TAG = BkeBizSecurity.SO_NAME;

    static {
        SoUtils.loadSoLibrary(BkeBizSecurity.SO_NAME);
    }

    // call from native
    private static void onNativeError(String msg) {
        // The time is captured on entry, so the second log line records when the failure was
        // reported rather than when logging finished.
        long time = System.currentTimeMillis();

        // here to handle crash invoke by native
        SLog.e(TAG, msg);
        SLog.e(TAG, "native error time: " + time);
    }

    public static native int getAppAuthHashKey(Context context, boolean isOverSea);
    public static native String getBksAesKey(boolean isOverSea);
    public static native String getBksKeyCiphetext(boolean isOverSea);
    public static native String getPublicKeyH(boolean isOverSea);
    public static native String getPublicKeyP(boolean isOverSea);
    public static native String getCDNCerPbkey(int type);
    public static native String getCDNCerPassword(int type);
    public static native String[] getHashArray();
    public static native String getPK2();
    public static native String getServer(int type);
    public static native String getServerTracking(int trackingEnv);
    public static native String getMMKVEncryptKey();

    public static native void throwArrayIndexOutOfBoundsException();
    public static native void throwNullPointerException();
    public static native void throwArithmeticException();
}
