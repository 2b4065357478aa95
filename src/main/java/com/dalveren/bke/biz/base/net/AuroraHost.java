/*
 * Holds the live and non-live upload hosts in mutable static fields, which setAuroraUploadHost
 * replaces together for all later readers.
 */
package com.dalveren.bke.biz.base.net;

public class AuroraHost {
    public static String sAuroraLiveHost = "https://tracking.bank.example";

    /**
     * uat 环境
     */
    public static String sAuroraNoLiveHost = "https://tracking-uat1.uat.bank.example";

    public static void setAuroraUploadHost(String liveHost, String noLiveHost) {
        sAuroraLiveHost = liveHost;
        sAuroraNoLiveHost = noLiveHost;
    }
}
