package com.dalveren.sz.mediasdk.util.track;

/** One "library_page_view" report of the media pick page, run by TrackReporter with its parameters. */
public class TrackLibraryPageViewTask extends TrackEventTask {
    public TrackLibraryPageViewTask(TrackReporter reporter, Object... params) {
        super(reporter, "library_page_view", params);
    }
}
