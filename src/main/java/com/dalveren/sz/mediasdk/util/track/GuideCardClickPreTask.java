package com.dalveren.sz.mediasdk.util.track;

/** One "guide_card_click_pre" report of the media pick page, run by TrackReporter with its parameters. */
public class GuideCardClickPreTask implements Runnable {
    private final TrackReporter reporter;
    private final Object[] params;

    public GuideCardClickPreTask(TrackReporter reporter, Object... params) {
        this.reporter = reporter;
        this.params = params;
    }

    @Override
    public void run() {
        reporter.record("guide_card_click_pre", params);
    }
}
