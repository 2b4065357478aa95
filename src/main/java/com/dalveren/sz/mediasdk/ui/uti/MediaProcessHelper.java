package com.dalveren.sz.mediasdk.ui.uti;

import android.content.Context;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.dalveren.sz.mediasdk.export.ExportTask;

import java.util.Queue;

/** The exports of the media picked for the editor. */
public class MediaProcessHelper extends MediaProcessor<ExportTask> {
    public static IAFz3z perfEntry;
    public Callback callback;

    public interface Callback {
        void onStart();

        void onFillQueue(Queue<ExportTask> engineQueue, Queue<String> pathQueue);

        void onProgress();

        void onError();

        void onCancel();

        void onComplete();
    }

    public MediaProcessHelper(Context context, int processCount, String jobId, boolean showProgress) {
        super(context, processCount, jobId, showProgress);
    }

    @Override
    protected void fillQueues(Queue<ExportTask> engines, Queue<String> paths) {
        if (callback != null) {
            callback.onFillQueue(engines, paths);
        }
    }

    @Override
    protected void notifyStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected void notifyProgress() {
        if (callback != null) {
            callback.onProgress();
        }
    }

    @Override
    protected void notifyError() {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    protected void notifyCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    protected void notifyComplete() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
