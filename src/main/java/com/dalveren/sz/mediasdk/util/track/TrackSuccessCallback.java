package com.dalveren.sz.mediasdk.util.track;

/** One "template_card_view" report of the media pick page, run by TrackReporter with its parameters. */
public class TrackSuccessCallback extends TrackEventTask {
    public TrackSuccessCallback(TrackReporter reporter, Object... params) {
        super(reporter, "template_card_view", params);
    }
}
