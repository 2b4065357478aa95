package com.dalveren.livetechsdk.trackreport.util;

/** The version that tracking reports give for each player or push SDK type. */
public final class SdkVersionUtils {
    /** The version of the app's own live SDK (type 0); other types are reported as "unknown". */
    public static final String OWN_SDK_VERSION = "1.0.0";

    private SdkVersionUtils() {
    }

    public static String getSdkVersionBySdkType(int sdkType) {
        return sdkType == 0 ? OWN_SDK_VERSION : "unknown";
    }
}
