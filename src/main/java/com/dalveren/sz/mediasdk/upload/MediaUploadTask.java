package com.dalveren.sz.mediasdk.upload;

/** An upload of a job's composed media, set on the job by the host. */
public interface MediaUploadTask {
}
