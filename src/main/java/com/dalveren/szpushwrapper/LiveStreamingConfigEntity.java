package com.dalveren.szpushwrapper;

import com.dalveren.bitrateadaptive.entity.LiveStreamingVideoQualityLevelEntity;

/** The push's video settings (those of a quality level) with the watermarks of both streams. */
public class LiveStreamingConfigEntity extends LiveStreamingVideoQualityLevelEntity {
    private Watermark localWatermark;
    private Watermark remoteWatermark;

    public Watermark getLocalWatermark() {
        return localWatermark;
    }

    public Watermark getRemoteWatermark() {
        return remoteWatermark;
    }
}
