package com.dalveren.sz.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.appsflyer.internal.interfaces.IAFz3z;

import java.net.InetAddress;

/**
 * Network and CPU helpers of the media SDK, under the short name its callers use:
 * getHostAddress(url) gives the IP address of a stream URL's host; clockTickMillis is the length
 * of a /proc/stat clock tick in milliseconds and systemCpuTime the last system CPU time read from
 * it. For the CPU usage sampler: lastTotalCpuTime and lastAppCpuTime the total and the process
 * CPU time of the last sample, lastSystemCpuTime its system CPU time, cpuCount the number of cores.
 */
public final class c {
    public static IAFz3z perfEntry;
    public static long clockTickMillis = 10L;
    public static long systemCpuTime;
    public static long lastTotalCpuTime;
    public static long lastAppCpuTime;
    public static long lastSystemCpuTime;
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    private c() {
    }

    /** The host's address, "" when the URL has no host or it does not resolve. Blocks: call off the main thread. */
    public static String getHostAddress(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception ex) {
            return "";
        }
    }
}
