package com.dalveren.sz.mediasdk.ui.uti;

import android.content.Context;

import com.dalveren.sz.mediasdk.export.ExportEngine;

import java.util.Queue;

/** The exports of a trimmed video before the editor. */
public class LowResolutionProcessor extends MediaProcessor<ExportEngine> {
    public Listener listener;

    public interface Listener {
        void onStart();

        void onCancel();

        void onError();

        void onFillQueues(Queue<ExportEngine> engines, Queue<String> paths);

        void onRelease();

        void onComplete();
    }

    public LowResolutionProcessor(Context context, int processCount, String jobId, boolean showProgress) {
        super(context, processCount, jobId, showProgress);
    }

    @Override
    protected void fillQueues(Queue<ExportEngine> engines, Queue<String> paths) {
        if (listener != null) {
            listener.onFillQueues(engines, paths);
        }
    }

    @Override
    protected void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected void notifyError() {
        if (listener != null) {
            listener.onError();
            listener.onRelease();
        }
    }

    @Override
    protected void notifyCancel() {
        if (listener != null) {
            listener.onCancel();
            listener.onRelease();
        }
    }

    @Override
    protected void notifyComplete() {
        if (listener != null) {
            listener.onComplete();
            listener.onRelease();
        }
    }
}
