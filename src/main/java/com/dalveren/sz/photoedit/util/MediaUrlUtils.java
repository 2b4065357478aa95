package com.dalveren.sz.photoedit.util;

import android.net.Uri;

/** Tells a network media url (http or https with a host) from a local path. */
public final class MediaUrlUtils {
    private MediaUrlUtils() {
    }

    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && uri.getHost() != null;
    }
}
