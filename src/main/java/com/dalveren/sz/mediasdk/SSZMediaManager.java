package com.dalveren.sz.mediasdk;

import com.dalveren.sz.mediasdk.editpage.multimediafilesv2.MultiImagePostResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The media SDK's entry: the running jobs (MediaJobManager's) and their multi-image posts. */
public final class SSZMediaManager {
    private static final SSZMediaManager INSTANCE = new SSZMediaManager();
    private final Map<String, MultiImagePostResult> multiImageResults = new ConcurrentHashMap<>();

    public static SSZMediaManager getInstance() {
        return INSTANCE;
    }

    public SSZMediaJob getJob(String jobId) {
        return MediaJobManager.getInstance().getJob(jobId);
    }

    /** The job's multi-image post (empty until the multi-image editor fills it). */
    public MultiImagePostResult getMultiImagePostResult(String jobId) {
        return multiImageResults.computeIfAbsent(jobId == null ? "" : jobId, k -> new MultiImagePostResult());
    }
}
