package com.dalveren.sz.mediasdk.util.track;

/** One "guide_card_click" report of the media pick page, run by TrackReporter with its parameters. */
public class GuideCardClickTask extends TrackEventTask {
    public GuideCardClickTask(TrackReporter reporter, Object... params) {
        super(reporter, "guide_card_click", params);
    }
}
