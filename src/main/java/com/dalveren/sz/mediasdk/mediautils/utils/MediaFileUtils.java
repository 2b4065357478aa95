package com.dalveren.sz.mediasdk.mediautils.utils;

import android.net.Uri;

/** Paths of the media SDK's files. */
public final class MediaFileUtils {
    private MediaFileUtils() {
    }

    /** A file: URI or a plain path gives the path; null gives null. */
    public static String getFilePath(String uriOrPath) {
        if (uriOrPath == null || !uriOrPath.startsWith("file:")) {
            return uriOrPath;
        }
        return Uri.parse(uriOrPath).getPath();
    }
}
