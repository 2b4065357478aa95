package com.dalveren.sszrtc;

/** Unmutes the local video: the track, and the published stream in the room. */
final class UnmuteLocalVideoRunnable implements Runnable {
    private final RtcEngineSrtn engine;

    UnmuteLocalVideoRunnable(RtcEngineSrtn engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.localMediaHelper.getVideoTrack().setEnabled(!false);
        if (engine.localPeer != null) {
            engine.localPeer.setMuted("video", false);
        }
        engine.sdkLogStream.recordEvent("sdkUnmuteLocalVideo");
    }
}
