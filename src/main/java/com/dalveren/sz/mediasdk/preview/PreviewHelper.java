package com.dalveren.sz.mediasdk.preview;

/** Whether a job has the preview page (a separate preview job kind, not used by this app's jobs). */
public final class PreviewHelper {
    private PreviewHelper() {
    }

    public static boolean isPreviewJob(String jobId) {
        return false;
    }

    public static boolean isPreviewSupported(String jobId) {
        return PreviewUtils.isPreviewEnabled(jobId);
    }

    /** Whether a single-pick job opens the preview rather than the editor. */
    public static boolean supportSinglePreview(String jobId) {
        return false;
    }
}
