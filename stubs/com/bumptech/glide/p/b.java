package com.bumptech.glide.p;

import android.view.View;

import java.io.IOException;

/**
 * Stand-in for the customised Glide's additions (not in the served Glide): its request hooks, the
 * request listener (a) and the view hook (b); null until a monitor sets them.
 */
public final class b {
    public volatile RequestHook a;
    public volatile ViewHook b;

    /** Told when an image request starts, preloads and fails. */
    public interface RequestHook {
        void onRequestStart(String source, String pageName);

        void onPreloadStart(String source, Object options);

        void onRequestFailed(String source, boolean remote, String message, Object detail, IOException error);
    }

    /** Told which image a view loads, for which plugin. */
    public interface ViewHook {
        void a(View view, String source, String contextId);
    }
}
