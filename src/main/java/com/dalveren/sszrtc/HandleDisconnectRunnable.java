package com.dalveren.sszrtc;

import androidx.core.util.Consumer;

import com.dalveren.sszrtc.utils.RtcLog;

import okhttp3.Response;

/**
 * The signalling is lost: joins again while fewer than maxRetryCount reconnects were tried since
 * it was last open (onReconnect hears true), else gives up (onReconnect hears false).
 */
final class HandleDisconnectRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final Throwable error;
    private final Response response;
    private final boolean websocket;
    private final Consumer<Boolean> onReconnect;
    private final String cmd;

    HandleDisconnectRunnable(RtcEngineSrtn engine, Throwable error, Response response, boolean websocket,
                             Consumer<Boolean> onReconnect, String cmd) {
        this.engine = engine;
        this.error = error;
        this.response = response;
        this.websocket = websocket;
        this.onReconnect = onReconnect;
        this.cmd = cmd;
    }

    @Override
    public void run() {
        if (engine.mediaState == null) {
            engine.mediaState = new MediaState();
        }
        boolean retry = engine.joinParams != null && engine.mediaState.reconnects < engine.maxRetryCount;
        RtcLog.warn(engine.logTag, cmd + ", websocket: " + websocket + ", response: " + response
                + ", reconnects: " + engine.mediaState.reconnects + ", retry: " + retry, error);
        if (!retry) {
            DisposeWithLeaveRunnable.teardown(engine);
            onReconnect.accept(false);
            return;
        }
        engine.mediaState.reconnects++;
        onReconnect.accept(true);
        new ReconnectRunnable(engine, engine.joinParams.asReconnect()).run();
    }
}
