package com.dalveren.sz.mediasdk.util.track;

/** Parameter values of the media pick page's reports. */
public final class TrackUtils {
    private TrackUtils() {
    }

    public static String getBusinessName(String businessId) {
        return businessId == null || businessId.isEmpty() ? "unknown" : "business_" + businessId;
    }

    public static int parseBusinessId(String businessId) {
        try {
            return Integer.parseInt(businessId);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static String getFromPage(String jobId, String pageSource) {
        return pageSource == null || pageSource.isEmpty() ? "unknown" : pageSource;
    }

    public static String getPrePage(String jobId, String pageSource) {
        return getFromPage(jobId, pageSource);
    }

    public static String getPageSource(String jobId, String pageSource) {
        return getFromPage(jobId, pageSource);
    }

    public static String getSessionId(String jobId, String pageSource) {
        return jobId + ":" + getFromPage(jobId, pageSource);
    }

    /** 1 photo, 3 video, anything else both. */
    public static String getSelectModeName(int selectMode) {
        return selectMode == 1 ? "photo" : selectMode == 3 ? "video" : "all";
    }

    public static String getSelectModeParam(int selectMode) {
        return getSelectModeName(selectMode);
    }

    public static String getMediaTypeParam(int selectMode) {
        return getSelectModeName(selectMode);
    }

    public static String getIntegrationTypeName(int integrationType) {
        return integrationType == 2 ? "album_entry" : "camera_entry";
    }

    public static String getIntegrationTypeParam(int integrationType) {
        return getIntegrationTypeName(integrationType);
    }
}
