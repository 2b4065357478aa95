package com.dalveren.sz.mediasdk.util.track;

/** One "guide_card_close_pre" report of the media pick page, run by TrackReporter with its parameters. */
public class GuideCardClosePreTask extends TrackEventTask {
    public GuideCardClosePreTask(TrackReporter reporter, Object... params) {
        super(reporter, "guide_card_close_pre", params);
    }
}
