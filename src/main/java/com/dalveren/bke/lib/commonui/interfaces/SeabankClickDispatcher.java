package com.dalveren.bke.lib.commonui.interfaces;

import android.os.SystemClock;
import android.view.View;

/**
 * Hands a click to the listener unless the last click handed on came less than MIN_INTERVAL_MS
 * before, anywhere in the app: a double tap opens one page, not two.
 */
public final class SeabankClickDispatcher {
    public static final long MIN_INTERVAL_MS = 500;
    private static long sLastClick = -MIN_INTERVAL_MS;

    private SeabankClickDispatcher() {
    }

    public static synchronized void dispatch(SeabankClickListener listener, View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClick < MIN_INTERVAL_MS) {
            return;
        }
        sLastClick = now;
        listener.onSeabankClick(v);
    }

    public static void dispatchClick(SeabankClickListener listener, View v) {
        dispatch(listener, v);
    }

    public static void onClick(SeabankClickListener listener, View v) {
        dispatch(listener, v);
    }
}
