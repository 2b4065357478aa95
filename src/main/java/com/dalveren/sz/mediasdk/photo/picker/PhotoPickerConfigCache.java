package com.dalveren.sz.mediasdk.photo.picker;

import com.dalveren.sz.mediasdk.photo.config.SSZPhotoPickerConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The photo picker configs of the running jobs. */
public final class PhotoPickerConfigCache {
    private static final Map<String, SSZPhotoPickerConfig> CONFIGS = new ConcurrentHashMap<>();

    private PhotoPickerConfigCache() {
    }

    public static void put(String jobId, SSZPhotoPickerConfig config) {
        CONFIGS.put(jobId, config);
    }

    public static SSZPhotoPickerConfig get(String jobId) {
        return jobId == null ? null : CONFIGS.get(jobId);
    }
}
