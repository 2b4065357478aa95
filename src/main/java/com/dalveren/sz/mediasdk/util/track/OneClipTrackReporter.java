package com.dalveren.sz.mediasdk.util.track;

/** Reports of the one-clip template flow. */
public class OneClipTrackReporter {
    public static final class Holder {
        public static final OneClipTrackReporter INSTANCE = new OneClipTrackReporter();
    }

    public void trackOneClipStart(String jobId, String templateId) {
        TrackReporter.getInstance().record("one_clip_start", jobId, templateId);
    }

    public void trackOneClipResult(String jobId, String templateId, String pageName, String fromSource,
            String templateType, boolean success) {
        TrackReporter.getInstance().record("one_clip_result", jobId, templateId, pageName, fromSource, templateType,
                success);
    }
}
