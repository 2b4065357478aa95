package com.dalveren.sz.mediasdk.keyevent;

import com.dalveren.sz.mediasdk.util.track.TrackReporter;

/** Reports a key event of the media flow with its values. */
public final class KeyEventReporter {
    public static final KeyEventReporter INSTANCE = new KeyEventReporter();

    public void report(String event, String[] values) {
        KeyEventHelper.INSTANCE.add(event);
        TrackReporter.getInstance().record("key_event", event, String.join(",", values));
    }
}
