package com.bumptech.glide;

import android.util.Log;

/**
 * Stand-in for the customised Glide's additions (not in the served Glide): its image log (a) and
 * its URL transform for cache keys (b, applied when f is on). The log goes to the Android log; the
 * transform is off and gives the same URL back.
 */
public final class i {
    /** Whether b transforms URLs. */
    public static volatile boolean f = false;

    private i() {
    }

    public static void a(String message) {
        Log.d("Glide", message);
    }

    public static String b(String url) {
        return url;
    }
}
