package com.dalveren.sz.mediasdk.keyevent;

/** Counts the key events of the media flow (compressions completed). */
public final class KeyEventTracker {
    public static final KeyEventTracker INSTANCE = new KeyEventTracker();
    private int compressCompleted;

    public synchronized void onCompressComplete() {
        compressCompleted++;
    }
}
