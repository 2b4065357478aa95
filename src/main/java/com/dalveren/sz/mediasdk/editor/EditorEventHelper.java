package com.dalveren.sz.mediasdk.editor;

import com.dalveren.sz.mediasdk.MediaJobManager;
import com.dalveren.sz.mediasdk.SSZMediaJob;

/** Hands a page event to the job's callbacks. */
public final class EditorEventHelper {
    private EditorEventHelper() {
    }

    public static void sendEvent(String jobId, String eventName) {
        SSZMediaJob job = MediaJobManager.getInstance().getJob(jobId);
        if (job != null) {
            job.mediaDidReceiveEvent(eventName, null);
        }
    }
}
