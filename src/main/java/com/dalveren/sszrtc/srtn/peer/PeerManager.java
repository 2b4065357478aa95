package com.dalveren.sszrtc.srtn.peer;

import android.os.Handler;
import android.text.TextUtils;

import com.dalveren.sszrtc.helpers.proto.logstream.PeerLogStream;
import com.dalveren.sszrtc.protoo.SignalingClient;
import com.dalveren.sszrtc.srtn.sfu.SfuClient;
import com.dalveren.sszrtc.utils.dispatchers.EventDispatcher;

import java.util.LinkedHashSet;
import java.util.Set;

/** The remote users of the room; remote user events 1 joined, 0 left. Work thread only. */
public class PeerManager {
    public final Handler handler;
    public final Set<RemotePeer> remotePeers = new LinkedHashSet<>();
    public SignalingClient signalingClient;
    public SfuClient sfuClient;
    private final EventDispatcher eventDispatcher;
    private final PeerLogStream peerLogStream;

    public PeerManager(Handler handler, EventDispatcher eventDispatcher, PeerLogStream peerLogStream) {
        this.handler = handler;
        this.eventDispatcher = eventDispatcher;
        this.peerLogStream = peerLogStream;
    }

    /** Adds a remote user; false for an empty or known id. */
    public boolean addPeer(String peerId) {
        if (TextUtils.isEmpty(peerId) || find(peerId) != null) {
            return false;
        }
        remotePeers.add(new RemotePeer(peerId, handler, eventDispatcher, peerLogStream));
        peerLogStream.recordEvent("peerJoined:" + peerId);
        eventDispatcher.onRemoteUserEvent(peerId, 1);
        return true;
    }

    public boolean removePeer(String peerId) {
        RemotePeer peer = find(peerId);
        if (peer == null) {
            return false;
        }
        remotePeers.remove(peer);
        peerLogStream.recordEvent("peerLeft:" + peerId);
        eventDispatcher.onRemoteUserEvent(peerId, 0);
        return true;
    }

    public RemotePeer getRemotePeer() {
        return remotePeers.isEmpty() ? null : remotePeers.iterator().next();
    }

    /** Forgets every remote user; with notify each one is reported as left. */
    public void clearPeers(boolean notify) {
        if (notify) {
            for (RemotePeer peer : remotePeers) {
                eventDispatcher.onRemoteUserEvent(peer.userId, 0);
            }
        }
        remotePeers.clear();
    }

    private RemotePeer find(String peerId) {
        for (RemotePeer peer : remotePeers) {
            if (peer.userId.equals(peerId)) {
                return peer;
            }
        }
        return null;
    }
}
