package com.dalveren.sz.mediasdk;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The media jobs that are running, by id ("<bizType>_<sequence>"). */
public final class MediaJobManager {
    private static final MediaJobManager INSTANCE = new MediaJobManager();
    private final Map<String, SSZMediaJob> jobs = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();

    public static MediaJobManager getInstance() {
        return INSTANCE;
    }

    /** Makes a job for the business, with the config's id set to the job's. */
    public SSZMediaJob createJob(String bizType, SSZMediaGlobalConfig config) {
        SSZMediaJob job = new SSZMediaJob();
        String jobId = bizType + "_" + sequence.incrementAndGet();
        job.setJobId(jobId);
        SSZMediaGlobalConfig globalConfig = config == null ? new SSZMediaGlobalConfig() : config;
        globalConfig.setJobId(jobId);
        job.setGlobalConfig(globalConfig);
        jobs.put(jobId, job);
        return job;
    }

    public SSZMediaJob getJob(String jobId) {
        return jobId == null ? null : jobs.get(jobId);
    }

    /** Drops the job when its last hold is released after it was marked finished. */
    public void releaseJob(String jobId) {
        SSZMediaJob job = getJob(jobId);
        if (job != null && job.requireRemoveLock()) {
            jobs.remove(jobId);
        }
    }
}
