package com.velviria.player.videocache.exocache;

/** String helpers of the video cache. */
public final class ExoCacheUtils {
    private ExoCacheUtils() {
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }
}
