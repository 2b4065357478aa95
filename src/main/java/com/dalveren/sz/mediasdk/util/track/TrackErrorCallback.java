package com.dalveren.sz.mediasdk.util.track;

/** One "template_card_track_error" report of the media pick page, run by TrackReporter with its parameters. */
public class TrackErrorCallback implements Runnable {
    private final TrackReporter reporter;
    private final Object[] params;

    public TrackErrorCallback(TrackReporter reporter, Object... params) {
        this.reporter = reporter;
        this.params = params;
    }

    @Override
    public void run() {
        reporter.record("template_card_track_error", params);
    }
}
