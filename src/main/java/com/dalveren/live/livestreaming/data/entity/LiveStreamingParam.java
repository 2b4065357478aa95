package com.dalveren.live.livestreaming.data.entity;

/** What the page that opens the host screen hands it: the session, the host's settings and the end page. */
public class LiveStreamingParam {
    private LiveStreamingPreviewEntity preview;
    private LiveStreamingAnchorConfigEntity config;
    private String end_page_url;

    public LiveStreamingPreviewEntity getPreview() {
        return preview;
    }

    public LiveStreamingAnchorConfigEntity getConfig() {
        return config;
    }

    public String getEndPageUrl() {
        return end_page_url;
    }
}
