package com.google.android.play.core.splitcompat;

import android.content.Context;

/**
 * Stand-in for Play Core's SplitCompat (served only from Google's repository, not Maven Central).
 * An app run here has no split APKs installed, so there is nothing to add to the context.
 */
public final class SplitCompat {
    private SplitCompat() {
    }

    public static boolean install(Context context) {
        return context != null;
    }

    /** The same for an Activity's own context. */
    public static boolean installActivity(Context context) {
        return context != null;
    }
}
