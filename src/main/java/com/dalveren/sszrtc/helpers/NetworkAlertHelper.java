package com.dalveren.sszrtc.helpers;

import android.os.Handler;

import com.dalveren.sszrtc.srtn.peer.LocalPeer;
import com.dalveren.sszrtc.srtn.peer.PeerManager;
import com.dalveren.sszrtc.utils.dispatchers.EventDispatcher;

/**
 * The call's network alerts, run on the engine's work thread (worker). This build raises no
 * alert, so the peers and the dispatcher that the engine hands in are not kept.
 */
public class NetworkAlertHelper {
    public final Handler worker;

    public NetworkAlertHelper(Handler worker, EventDispatcher eventDispatcher) {
        this.worker = worker;
    }

    public void setPeerManager(PeerManager peerManager) {
    }

    public void setLocalPeer(LocalPeer localPeer) {
    }

    public void reset() {
    }
}
