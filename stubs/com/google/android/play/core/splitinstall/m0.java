package com.google.android.play.core.splitinstall;

/**
 * Stand-in for a helper that the first commit calls under a shrunk name in Play Core's package
 * (no Play Core class has it): the environment that the app's log uploader starts in.
 */
public final class m0 {
    private m0() {
    }

    /** The log uploader's environment: 1 (live), or 3 (test) when the system property app.env is "test". */
    public static int E() {
        return "test".equals(System.getProperty("app.env")) ? 3 : 1;
    }
}
