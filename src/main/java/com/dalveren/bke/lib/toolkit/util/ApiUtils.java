package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

/**
 * Request URLs of the bank's API.
 */
public final class ApiUtils {
    private ApiUtils() {
    }

    /** A path under the current environment's host; a full URL is kept as it is. */
    public static String addPrefixHost(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String host = AdapterCore.getAppEnvHandler().getHostUrl();
        if (TextUtils.isEmpty(host)) {
            return path;
        }
        boolean hostSlash = host.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (hostSlash && pathSlash) {
            return host + path.substring(1);
        }
        return hostSlash || pathSlash ? host + path : host + "/" + path;
    }
}
