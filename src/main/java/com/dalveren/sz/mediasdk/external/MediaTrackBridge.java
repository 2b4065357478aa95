package com.dalveren.sz.mediasdk.external;

import com.dalveren.sz.mediasdk.util.track.TrackInterface;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;

/** The media pick page's clicks, reported through the SDK's tracker with the job id first. */
public class MediaTrackBridge implements TrackInterface {
    public void reportCloseClick(String jobId, String action, String extra) {
        TrackReporter.getInstance().record("close_click", jobId, action, extra);
    }

    public void reportLibraryClick(String jobId, boolean expanded, String extra) {
        TrackReporter.getInstance().record("library_click", jobId, expanded, extra);
    }

    public void reportMediaPreviewClick(String jobId, String mediaType, String extra) {
        TrackReporter.getInstance().record("media_preview_click", jobId, mediaType, extra);
    }

    public void trackBottomMediaClick(String jobId, String mediaType, String extra, boolean selected) {
        TrackReporter.getInstance().record("bottom_media_click", jobId, mediaType, extra, selected);
    }

    public void trackBottomMediaRemove(String jobId, String mediaType, String extra) {
        TrackReporter.getInstance().record("bottom_media_remove", jobId, mediaType, extra);
    }

    public void trackMediaSelect(String jobId, String mediaType, String selected, String extra) {
        TrackReporter.getInstance().record("media_select", jobId, mediaType, selected, extra);
    }
}
