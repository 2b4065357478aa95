package com.dalveren.sszrtc;

/** Unmutes the local audio: the track, and the published stream in the room. */
final class UnmuteLocalAudioRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final boolean notify;

    UnmuteLocalAudioRunnable(RtcEngineSrtn engine, boolean notify) {
        this.engine = engine;
        this.notify = notify;
    }

    @Override
    public void run() {
        engine.localMediaHelper.getAudioTrack().setEnabled(!false);
        if (engine.localPeer != null) {
            engine.localPeer.setMuted("audio", false);
        }
        engine.sdkLogStream.recordEvent("sdkUnmuteLocalAudio");
    }
}
