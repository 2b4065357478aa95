package com.dalveren.sz.mediasdk.util.track;

/** One "guide_card_close" report of the media pick page, run by TrackReporter with its parameters. */
public class GuideCardCloseTask implements Runnable {
    private final TrackReporter reporter;
    private final Object[] params;

    public GuideCardCloseTask(TrackReporter reporter, Object... params) {
        this.reporter = reporter;
        this.params = params;
    }

    @Override
    public void run() {
        reporter.record("guide_card_close", params);
    }
}
