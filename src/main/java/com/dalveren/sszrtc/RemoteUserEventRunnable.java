package com.dalveren.sszrtc;

import com.dalveren.sszrtc.srtn.peer.RemotePeer;

/** A remote user joined (event 1): it is shown in the remote view with the set volume. */
final class RemoteUserEventRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final int userEvent;

    RemoteUserEventRunnable(RtcEngineSrtn engine, int userEvent) {
        this.engine = engine;
        this.userEvent = userEvent;
    }

    @Override
    public void run() {
        RemotePeer peer = engine.peerManager.getRemotePeer();
        if (userEvent == 1 && peer != null) {
            peer.setVolume(engine.remoteAudioVolume);
            peer.assignAudioView(engine.remoteVideoView);
        }
    }
}
