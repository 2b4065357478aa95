package com.dalveren.sz.mediasdk.util.track;

import android.util.Log;

import com.appsflyer.internal.interfaces.IAFz3z;

import java.util.Arrays;

/**
 * The media SDK's tracker: each report is one event, its name and its parameters in the caller's
 * order, written to the log. Tasks handed to track (or its other names submit, submitEvent and
 * runAsync) run in the order given.
 */
public class TrackReporter {
    public static IAFz3z perfEntry;
    private static final TrackReporter INSTANCE = new TrackReporter();

    public static TrackReporter getInstance() {
        return INSTANCE;
    }

    public void record(String event, Object... params) {
        Log.d("TrackReporter", event + " " + Arrays.toString(params));
    }

    public void reportAction(Object... params) {
        record("action", params);
    }

    public void reportClick(Object... params) {
        record("click", params);
    }

    public void reportEvent(Object... params) {
        record("event", params);
    }

    public void reportPageImpression(Object... params) {
        trackPageImpression(params);
    }

    public void reportPreviewPageImpression(Object... params) {
        trackPreviewPageImpression(params);
    }

    public void trackBottomCancelClick(Object... params) {
        record("bottom_cancel_click", params);
    }

    public void trackNextClick(Object... params) {
        record("next_click", params);
    }

    public void trackOneClipClick(Object... params) {
        record("one_clip_click", params);
    }

    public void trackOneClipImpression(Object... params) {
        record("one_clip_impression", params);
    }

    public void trackPageExposure(Object... params) {
        record("page_exposure", params);
    }

    public void trackPageImpression(Object... params) {
        record("page_impression", params);
    }

    public void trackPageView(Object... params) {
        record("page_view", params);
    }

    public void trackPageVisibility(Object... params) {
        record("page_visibility", params);
    }

    public void trackPreviewPageImpression(Object... params) {
        record("preview_page_impression", params);
    }

    public void submit(Runnable... tasks) {
        track(tasks);
    }

    public void submitEvent(Runnable... tasks) {
        track(tasks);
    }

    public void runAsync(Runnable... tasks) {
        track(tasks);
    }

    public void track(Runnable... tasks) {
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
