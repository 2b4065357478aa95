package com.dalveren.sszrtc;

import okhttp3.Response;

/** Tells the connection listeners of an error: 1 the join, 2 the signalling, 3 kicked out. */
final class NotifyErrorRunnable implements Runnable {
    static final int ERROR_JOIN = 1;
    static final int ERROR_SIGNALING = 2;
    static final int ERROR_KICKOUT = 3;
    private final RtcEngineSrtn engine;
    private final int type;
    private final Throwable error;
    private final Response response;

    NotifyErrorRunnable(RtcEngineSrtn engine, int type, Throwable error, Response response) {
        this.engine = engine;
        this.type = type;
        this.error = error;
        this.response = response;
    }

    @Override
    public void run() {
        engine.eventDispatcher.onConnectionError(type, error, response);
    }
}
