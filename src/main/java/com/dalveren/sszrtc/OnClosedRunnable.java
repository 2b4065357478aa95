package com.dalveren.sszrtc;

import androidx.core.util.Consumer;

import com.dalveren.sszrtc.protoo.SignalingError;


/** After onClosed: when no reconnect follows, the listeners hear a signalling error. */
final class OnClosedRunnable implements Consumer<Boolean> {
    private final RtcEngineSrtn engine;
    private final SignalingError error;

    OnClosedRunnable(RtcEngineSrtn engine, SignalingError error) {
        this.engine = engine;
        this.error = error;
    }

    @Override
    public void accept(Boolean reconnecting) {
        if (!reconnecting) {
            engine.eventDispatcher.onConnectionError(NotifyErrorRunnable.ERROR_SIGNALING, error, null);
        }
    }
}
