package com.dalveren.sz.mediasdk.util.track;

/** One "base_info" report of the media pick page, run by TrackReporter with its parameters. */
public class TrackBaseInfoTask implements Runnable {
    private final TrackReporter reporter;
    private final Object[] params;

    public TrackBaseInfoTask(TrackReporter reporter, Object... params) {
        this.reporter = reporter;
        this.params = params;
    }

    @Override
    public void run() {
        reporter.record("base_info", params);
    }
}
