package com.dalveren.sz.mediasdk.util.track;

/** One "guide_card_click_pre" report of the media pick page, run by TrackReporter with its parameters. */
public class GuideCardClickPreTask extends TrackEventTask {
    public GuideCardClickPreTask(TrackReporter reporter, Object... params) {
        super(reporter, "guide_card_click_pre", params);
    }
}
