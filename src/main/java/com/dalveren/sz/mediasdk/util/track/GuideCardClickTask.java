package com.dalveren.sz.mediasdk.util.track;

/** One "guide_card_click" report of the media pick page, run by TrackReporter with its parameters. */
public class GuideCardClickTask implements Runnable {
    private final TrackReporter reporter;
    private final Object[] params;

    public GuideCardClickTask(TrackReporter reporter, Object... params) {
        this.reporter = reporter;
        this.params = params;
    }

    @Override
    public void run() {
        reporter.record("guide_card_click", params);
    }
}
