package com.dalveren.sszrtc;

import com.dalveren.sszrtc.srtn.PublishStream;
import com.dalveren.sszrtc.srtn.peer.RemotePeer;

import org.json.JSONObject;

/**
 * A notification of the room: "peerJoined"/"peerLeft" {id} change the remote users,
 * "publishStream" {peerId, id, mediaKind, muted} subscribes to a remote user's new stream; the
 * others go to the app's signalling listeners.
 */
final class OnNotificationRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final String method;
    private final JSONObject data;

    OnNotificationRunnable(RtcEngineSrtn engine, String method, JSONObject data) {
        this.engine = engine;
        this.method = method;
        this.data = data;
    }

    @Override
    public void run() {
        if (engine.joinState != 2) {
            return;
        }
        switch (method) {
            case "peerJoined":
                engine.peerManager.addPeer(data.optString("id"));
                break;
            case "peerLeft":
                engine.peerManager.removePeer(data.optString("id"));
                break;
            case "publishStream":
                RemotePeer peer = engine.peerManager.getRemotePeer();
                if (peer != null && peer.userId.equals(data.optString("peerId"))) {
                    PublishStream stream = new PublishStream(peer.userId, data.optLong("id"), data.optString("mediaKind"));
                    stream.muted = data.optBoolean("muted");
                    peer.addPublishStream(stream);
                    peer.subscribeAll(engine.signalingClient);
                }
                break;
            default:
                if (engine.signalingListener != null) {
                    engine.signalingListener.onNotification(method, data);
                }
        }
    }
}
