package com.dalveren.sz.mediasdk.track.trackv3;

/** Page names and sources of the bottom bar and one-clip reports. */
public final class TrackParamsHelper {
    public static final TrackParamsHelper INSTANCE = new TrackParamsHelper();

    public String convertPageName(String pageName) {
        return TrackV3Helper.INSTANCE.mapPageName(pageName);
    }

    public String getFromSource(String jobId, String sessionId) {
        return sessionId == null || sessionId.isEmpty() ? "unknown" : sessionId;
    }
}
