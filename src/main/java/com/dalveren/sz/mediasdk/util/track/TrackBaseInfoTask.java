package com.dalveren.sz.mediasdk.util.track;

/** One "base_info" report of the media pick page, run by TrackReporter with its parameters. */
public class TrackBaseInfoTask extends TrackEventTask {
    public TrackBaseInfoTask(TrackReporter reporter, Object... params) {
        super(reporter, "base_info", params);
    }
}
