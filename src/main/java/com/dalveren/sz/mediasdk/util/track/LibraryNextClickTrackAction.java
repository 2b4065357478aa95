package com.dalveren.sz.mediasdk.util.track;

/** One "library_next_click" report of the media pick page, run by TrackReporter with its parameters. */
public class LibraryNextClickTrackAction implements Runnable {
    private final TrackReporter reporter;
    private final Object[] params;

    public LibraryNextClickTrackAction(TrackReporter reporter, Object... params) {
        this.reporter = reporter;
        this.params = params;
    }

    @Override
    public void run() {
        reporter.record("library_next_click", params);
    }
}
