package com.dalveren.sz.mediasdk.ui.uti;

/** Releases a finished process helper once the picked media are handed on. */
public class MediaProcessFinishTask implements Runnable {
    private final MediaProcessor<?> processor;

    public MediaProcessFinishTask(MediaProcessor<?> processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        processor.release();
    }
}
