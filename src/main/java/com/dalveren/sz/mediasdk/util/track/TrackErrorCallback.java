package com.dalveren.sz.mediasdk.util.track;

/** One "template_card_track_error" report of the media pick page, run by TrackReporter with its parameters. */
public class TrackErrorCallback extends TrackEventTask {
    public TrackErrorCallback(TrackReporter reporter, Object... params) {
        super(reporter, "template_card_track_error", params);
    }
}
