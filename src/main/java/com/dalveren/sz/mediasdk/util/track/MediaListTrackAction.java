package com.dalveren.sz.mediasdk.util.track;

/** One "media_list" report of the media pick page, run by TrackReporter with its parameters. */
public class MediaListTrackAction implements Runnable {
    private final TrackReporter reporter;
    private final Object[] params;

    public MediaListTrackAction(TrackReporter reporter, Object... params) {
        this.reporter = reporter;
        this.params = params;
    }

    @Override
    public void run() {
        reporter.record("media_list", params);
    }
}
