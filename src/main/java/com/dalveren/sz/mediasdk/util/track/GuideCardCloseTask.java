package com.dalveren.sz.mediasdk.util.track;

/** One "guide_card_close" report of the media pick page, run by TrackReporter with its parameters. */
public class GuideCardCloseTask extends TrackEventTask {
    public GuideCardCloseTask(TrackReporter reporter, Object... params) {
        super(reporter, "guide_card_close", params);
    }
}
