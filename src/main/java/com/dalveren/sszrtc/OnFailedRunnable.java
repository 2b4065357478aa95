package com.dalveren.sszrtc;

import androidx.core.util.Consumer;

import okhttp3.Response;

/** After onFailed: when no reconnect follows, the listeners hear a signalling error. */
final class OnFailedRunnable implements Consumer<Boolean> {
    private final RtcEngineSrtn engine;
    private final Response response;
    private final Throwable error;

    OnFailedRunnable(RtcEngineSrtn engine, Response response, Throwable error) {
        this.engine = engine;
        this.response = response;
        this.error = error;
    }

    @Override
    public void accept(Boolean reconnecting) {
        if (!reconnecting) {
            engine.eventDispatcher.onConnectionError(NotifyErrorRunnable.ERROR_SIGNALING, error, response);
        }
    }
}
