package com.dalveren.sszrtc;

/** Mutes the local video: the track, and the published stream in the room. */
final class MuteLocalVideoRunnable implements Runnable {
    private final RtcEngineSrtn engine;

    MuteLocalVideoRunnable(RtcEngineSrtn engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.localMediaHelper.getVideoTrack().setEnabled(!true);
        if (engine.localPeer != null) {
            engine.localPeer.setMuted("video", true);
        }
        engine.sdkLogStream.recordEvent("sdkMuteLocalVideo");
    }
}
