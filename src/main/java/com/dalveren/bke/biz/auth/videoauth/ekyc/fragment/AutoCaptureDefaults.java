/*
 * Fixed fallback values for an IAutoCaptureFragment, one static method for each getter of that
 * interface. Each method ignores its fragment argument and returns a constant, such as 60000 ms
 * for the timeout duration.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc.fragment;

public final class AutoCaptureDefaults {
    public static String defaultRegion(IAutoCaptureFragment fragment) {
        return "";
    }

    public static String defaultCardTypeCodes(IAutoCaptureFragment fragment) {
        return "";
    }

    public static boolean defaultNeedDebugPhoto(IAutoCaptureFragment fragment) {
        return false;
    }

    public static long defaultResultInterval(IAutoCaptureFragment fragment) {
        return 1000L;
    }

    public static long defaultTimeoutDuration(IAutoCaptureFragment fragment) {
        return 60_000L;
    }

    public static long defaultProcessingDuration(IAutoCaptureFragment fragment) {
        return 1000L;
    }

    public static int defaultLogUploadConnectTimeoutMillis(IAutoCaptureFragment fragment) {
        // 60_000 * 5 is 300000 ms, which is five minutes, and all three log upload timeouts use
        // this value.
        return 60_000 * 5;
    }

    public static int defaultLogUploadWriteTimeoutMillis(IAutoCaptureFragment fragment) {
        return 60_000 * 5;
    }

    public static int defaultLogUploadReadTimeoutMillis(IAutoCaptureFragment fragment) {
        return 60_000 * 5;
    }
}
