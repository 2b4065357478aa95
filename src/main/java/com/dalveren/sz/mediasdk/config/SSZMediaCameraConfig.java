package com.dalveren.sz.mediasdk.config;

import java.io.Serializable;

/** The camera part of a job; cameraType is a bit set (4: templates). */
public class SSZMediaCameraConfig implements Serializable {
    private int cameraType;

    public int getCameraType() {
        return cameraType;
    }
}
