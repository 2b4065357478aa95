package com.dalveren.sz.bizcommon.utils;

import java.io.File;

/** File helpers of the short-video SDK. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Whether a file or folder stands at this path; an empty path is not one. */
    public static boolean exists(String path) {
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }
}
