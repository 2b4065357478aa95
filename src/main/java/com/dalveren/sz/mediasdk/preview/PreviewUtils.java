package com.dalveren.sz.mediasdk.preview;

/** Preview page switches of a job: the preview page reports are off, the album reports on. */
public final class PreviewUtils {
    private PreviewUtils() {
    }

    public static boolean isPreviewEnabled(String jobId) {
        return false;
    }

    public static boolean isTrackEnabled(String jobId) {
        return jobId != null;
    }
}
