package com.dalveren.feeds.feedlibrary.util;

/** String checks of the feeds views. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
