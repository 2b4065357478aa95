package com.dalveren.sz.mediasdk.util.track;

/** One "media_list" report of the media pick page, run by TrackReporter with its parameters. */
public class MediaListTrackAction extends TrackEventTask {
    public MediaListTrackAction(TrackReporter reporter, Object... params) {
        super(reporter, "media_list", params);
    }
}
