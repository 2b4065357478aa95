package com.dalveren.sszrtc;

/** Tells the room the encoder configuration that the local peer now uses. */
final class ApplyEncoderConfigRunnable implements Runnable {
    private final RtcEngineSrtn engine;

    ApplyEncoderConfigRunnable(RtcEngineSrtn engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        if (engine.localPeer != null) {
            engine.localPeer.applyEncoderConfig(engine.videoEncoderConfig);
        }
    }
}
