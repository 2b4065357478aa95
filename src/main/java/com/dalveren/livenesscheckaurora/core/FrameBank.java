package com.dalveren.livenesscheckaurora.core;

import java.util.concurrent.Executor;

/**
 * Stand-in for the face-scan engine's frame queue (a device library, not rebuilt here): keeps the
 * last frame handed in, and runs the engine's work on the given executor (null: the caller's
 * thread).
 */
public class FrameBank {
    private final Executor executor;
    private byte[] lastFrame;

    public FrameBank(Executor executor) {
        this.executor = executor;
    }

    /** null drops the frame held. */
    public synchronized void setFrame(byte[] frame) {
        lastFrame = frame;
    }

    synchronized byte[] last() {
        return lastFrame;
    }

    void run(Runnable work) {
        if (executor == null) {
            work.run();
        } else {
            executor.execute(work);
        }
    }
}
