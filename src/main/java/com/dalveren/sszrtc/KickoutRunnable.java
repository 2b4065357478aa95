package com.dalveren.sszrtc;

import com.dalveren.sszrtc.protoo.SignalingError;

/** The room server put this peer out: leave, and tell the listeners (error 3). */
final class KickoutRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final int reason;

    KickoutRunnable(RtcEngineSrtn engine, int reason) {
        this.engine = engine;
        this.reason = reason;
    }

    @Override
    public void run() {
        if (engine.joinState == 0) {
            return;
        }
        DisposeWithLeaveRunnable.teardown(engine);
        engine.eventDispatcher.onConnectionError(NotifyErrorRunnable.ERROR_KICKOUT,
                new SignalingError(reason, "kickout"), null);
    }
}
