package com.dalveren.sz.mediasdk.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What a job's page hands back to the host when it completes: the job and its files. */
public class SSZMediaResult implements Serializable {
    private final String jobId;
    private final List<SSZMediaResultFile> files;

    public SSZMediaResult(String jobId, List<SSZMediaResultFile> files) {
        this.jobId = jobId;
        this.files = files == null ? new ArrayList<>() : files;
    }

    public String getJobId() {
        return jobId;
    }

    public List<SSZMediaResultFile> getFiles() {
        return files;
    }
}
