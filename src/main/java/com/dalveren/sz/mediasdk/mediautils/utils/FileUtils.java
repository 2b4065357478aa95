package com.dalveren.sz.mediasdk.mediautils.utils;

import java.io.File;

/** File sizes of the media pages. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The size in bytes, 0 when the file is missing. */
    public static long getFileSize(String path) {
        return path == null ? 0L : new File(path).length();
    }
}
