package com.dalveren.sszrtc;

/** The remote user is no longer shown in a view. */
final class ReleaseRemoteVideoViewRunnable implements Runnable {
    private final RtcEngineSrtn engine;

    ReleaseRemoteVideoViewRunnable(RtcEngineSrtn engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        if (engine.peerManager.getRemotePeer() != null) {
            engine.peerManager.getRemotePeer().assignAudioView(null);
        }
    }
}
