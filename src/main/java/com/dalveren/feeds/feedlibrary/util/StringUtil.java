package com.dalveren.feeds.feedlibrary.util;

/** String checks of the feeds views (the name the hashtag views use). */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return StringUtils.isEmpty(s);
    }
}
