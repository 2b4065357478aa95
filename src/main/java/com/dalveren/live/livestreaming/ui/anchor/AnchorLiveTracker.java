package com.dalveren.live.livestreaming.ui.anchor;

import android.os.SystemClock;

import com.dalveren.live.livewrapper.tracker.LiveTracker;
import com.dalveren.sz.sztrackingkit.entity.UpLoadEventEntity;
import com.google.gson.JsonObject;

/** The host's way into the live: each step goes to the live tracker with the time since the preview showed. */
final class AnchorLiveTracker {
    private static long previewAt = -1;

    private AnchorLiveTracker() {
    }

    static void onPreview() {
        previewAt = SystemClock.elapsedRealtime();
        report("preview");
    }

    static void onEnterLive() {
        report("enter_live");
    }

    static void onEnterLiveFinished() {
        report("enter_live_finished");
    }

    static void onLiveEnd() {
        report("live_end");
    }

    private static void report(String step) {
        UpLoadEventEntity entity = LiveTracker.createEvent("anchor");
        entity.setTarget_type(step);
        JsonObject data = new JsonObject();
        data.addProperty("since_preview_ms", previewAt < 0 ? -1 : SystemClock.elapsedRealtime() - previewAt);
        LiveTracker.report(entity, data);
    }
}
