package com.dalveren.sszrtc;

/** Mutes the local audio: the track, and the published stream in the room. */
final class MuteLocalAudioRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final boolean notify;

    MuteLocalAudioRunnable(RtcEngineSrtn engine, boolean notify) {
        this.engine = engine;
        this.notify = notify;
    }

    @Override
    public void run() {
        engine.localMediaHelper.getAudioTrack().setEnabled(!true);
        if (engine.localPeer != null) {
            engine.localPeer.setMuted("audio", true);
        }
        engine.sdkLogStream.recordEvent("sdkMuteLocalAudio");
    }
}
