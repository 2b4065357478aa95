package com.dalveren.sz.mediasdk.util.track;

/** One "guide_card_close_pre" report of the media pick page, run by TrackReporter with its parameters. */
public class GuideCardClosePreTask implements Runnable {
    private final TrackReporter reporter;
    private final Object[] params;

    public GuideCardClosePreTask(TrackReporter reporter, Object... params) {
        this.reporter = reporter;
        this.params = params;
    }

    @Override
    public void run() {
        reporter.record("guide_card_close_pre", params);
    }
}
