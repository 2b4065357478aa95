package com.dalveren.sz.bizcommon.utils;

/** String helpers of the short-video SDK. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
