package com.dalveren.sszrtc;

import com.dalveren.sszrtc.view.RtcVideoView;

/** Shows the remote user in the view. */
final class SetupRemoteViewRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final RtcVideoView view;

    SetupRemoteViewRunnable(RtcEngineSrtn engine, RtcVideoView view) {
        this.engine = engine;
        this.view = view;
    }

    @Override
    public void run() {
        if (engine.peerManager.getRemotePeer() != null) {
            engine.peerManager.getRemotePeer().assignAudioView(view);
        }
    }
}
