package com.dalveren.live.livewrapper.sztrackingkit.mvp;

/** What the live tracking reports next: reportMessage tells how the page was reached (e.g. "Recovery"). */
public final class TrackingPresenter {
    public static volatile String reportMessage;

    private TrackingPresenter() {
    }
}
