package com.dalveren.sszrtc.helpers;

import android.os.Handler;

import com.dalveren.sszrtc.srtn.peer.LocalPeer;
import com.dalveren.sszrtc.srtn.peer.PeerManager;
import com.dalveren.sszrtc.utils.dispatchers.EventDispatcher;

/** Knows the peers of the call whose network it watches; all on the engine's work thread. */
public class NetworkAlertHelper {
    public final Handler worker;
    private final EventDispatcher eventDispatcher;
    public PeerManager peerManager;
    public LocalPeer localPeer;

    public NetworkAlertHelper(Handler worker, EventDispatcher eventDispatcher) {
        this.worker = worker;
        this.eventDispatcher = eventDispatcher;
    }

    public void setPeerManager(PeerManager peerManager) {
        this.peerManager = peerManager;
    }

    public void setLocalPeer(LocalPeer localPeer) {
        this.localPeer = localPeer;
    }

    public void reset() {
        peerManager = null;
        localPeer = null;
    }
}
