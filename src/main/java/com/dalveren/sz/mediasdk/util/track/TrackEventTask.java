package com.dalveren.sz.mediasdk.util.track;

/** One report of the media pick page under its event name, run by TrackReporter with its parameters; the named tasks here are its kinds. */
public class TrackEventTask implements Runnable {
    private final TrackReporter reporter;
    private final String event;
    private final Object[] params;

    protected TrackEventTask(TrackReporter reporter, String event, Object... params) {
        this.reporter = reporter;
        this.event = event;
        this.params = params;
    }

    @Override
    public void run() {
        reporter.record(event, params);
    }
}
