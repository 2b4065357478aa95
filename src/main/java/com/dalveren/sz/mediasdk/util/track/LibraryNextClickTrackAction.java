package com.dalveren.sz.mediasdk.util.track;

/** One "library_next_click" report of the media pick page, run by TrackReporter with its parameters. */
public class LibraryNextClickTrackAction extends TrackEventTask {
    public LibraryNextClickTrackAction(TrackReporter reporter, Object... params) {
        super(reporter, "library_next_click", params);
    }
}
