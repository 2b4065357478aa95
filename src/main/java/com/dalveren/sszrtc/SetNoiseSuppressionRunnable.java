package com.dalveren.sszrtc;

/** The noise suppression method that the room's control asks for. */
final class SetNoiseSuppressionRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final int method;

    SetNoiseSuppressionRunnable(RtcEngineSrtn engine, int method) {
        this.engine = engine;
        this.method = method;
    }

    @Override
    public void run() {
        if (engine.peerConnectionFactory != null) {
            engine.peerConnectionFactory.setNoiseSuppressionMethod(method);
        }
    }
}
