/* Stand-in for ExoPlayer 2.11's Assertions (com.google.android.exoplayer2, not served on Maven Central): called members only. */
package com.google.android.exoplayer2.util;

public final class Assertions {
    private Assertions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
