package com.dalveren.sz.mediasdk.util.track;

/** One "library_page_view" report of the media pick page, run by TrackReporter with its parameters. */
public class TrackLibraryPageViewTask implements Runnable {
    private final TrackReporter reporter;
    private final Object[] params;

    public TrackLibraryPageViewTask(TrackReporter reporter, Object... params) {
        this.reporter = reporter;
        this.params = params;
    }

    @Override
    public void run() {
        reporter.record("library_page_view", params);
    }
}
