package com.dalveren.sszrtc;

/** Ends the engine: leaves, releases the factory and the EGL context, and stops the work thread. */
final class DestroyRunnable implements Runnable {
    private final RtcEngineSrtn engine;

    DestroyRunnable(RtcEngineSrtn engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        DisposeWithLeaveRunnable.teardown(engine);
        if (engine.disposables != null) {
            engine.disposables.dispose();
            engine.disposables = null;
        }
        if (engine.peerConnectionFactory != null) {
            engine.peerConnectionFactory.dispose();
            engine.peerConnectionFactory = null;
        }
        if (engine.eglBase != null) {
            engine.eglBase.release();
            engine.eglBase = null;
        }
        engine.workHandler.getLooper().quitSafely();
    }
}
