package com.dalveren.sz.mediasdk.config;

import java.io.Serializable;

/** A job's whole configuration: its id and the general, album and camera parts. */
public class SSZMediaGlobalConfig implements Serializable {
    private String jobId;
    private SSZMediaGeneralConfig generalConfig = new SSZMediaGeneralConfig();
    private SSZMediaAlbumConfig albumConfig = new SSZMediaAlbumConfig();
    private SSZMediaCameraConfig cameraConfig = new SSZMediaCameraConfig();

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public SSZMediaGeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    public SSZMediaAlbumConfig getAlbumConfig() {
        return albumConfig;
    }

    public SSZMediaCameraConfig getCameraConfig() {
        return cameraConfig;
    }
}
