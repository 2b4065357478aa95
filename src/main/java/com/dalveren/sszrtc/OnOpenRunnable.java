package com.dalveren.sszrtc;

import com.dalveren.sszrtc.utils.RtcLog;

/** The signalling is open: join the room; local user event 1 joined, or 3 reconnected. */
final class OnOpenRunnable implements Runnable {
    private final RtcEngineSrtn engine;

    OnOpenRunnable(RtcEngineSrtn engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        if (engine.joinState == 0) {
            return;
        }
        try {
            engine.joinRoom();
        } catch (Throwable t) {
            RtcLog.warn(engine.logTag, "joinRoom failed", t);
            DisposeWithLeaveRunnable.teardown(engine);
            engine.eventDispatcher.onConnectionError(NotifyErrorRunnable.ERROR_JOIN, t, null);
            return;
        }
        engine.joinState = 2;
        engine.mediaState = null;
        engine.failedOrDisconnected = false;
        engine.signalingLeaveReceived = false;
        engine.eventDispatcher.onLocalUserEvent(engine.joinParams.isReconnect() ? 3 : 1);
    }
}
