package com.dalveren.feeds.feedlibrary.util;

/** Where the feeds views load a picture from: a local path becomes a file:// address. */
public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    public static String getLoadPath(String path) {
        if (StringUtils.isEmpty(path) || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }
}
