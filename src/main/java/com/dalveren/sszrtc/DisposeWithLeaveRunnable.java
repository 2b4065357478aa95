package com.dalveren.sszrtc;

import org.json.JSONException;
import org.json.JSONObject;

/** Leaves the room: closes the signalling, forgets the peers; local user event 4 left. */
final class DisposeWithLeaveRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final int code;
    private final String reason;
    private final String caused;

    DisposeWithLeaveRunnable(RtcEngineSrtn engine, int code, String reason, String caused) {
        this.engine = engine;
        this.code = code;
        this.reason = reason;
        this.caused = caused;
    }

    @Override
    public void run() {
        if (engine.joinState == 0) {
            return;
        }
        teardown(engine);
        try {
            engine.roomLogStream.recordData("roomLeave", new JSONObject().put("code", code)
                    .put("reason", reason).put("caused", caused));
        } catch (JSONException ignored) {
            // plain values
        }
        engine.eventDispatcher.onLocalUserEvent(4);
    }

    static void teardown(RtcEngineSrtn engine) {
        engine.joinState = 0;
        if (engine.signalingClient != null) {
            engine.signalingClient.close();
            engine.signalingClient = null;
        }
        engine.peerManager.clearPeers(false);
        engine.localPeer = null;
        engine.sfuClient = null;
        engine.mediaState = null;
    }
}
