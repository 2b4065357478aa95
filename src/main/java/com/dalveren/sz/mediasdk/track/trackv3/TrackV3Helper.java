package com.dalveren.sz.mediasdk.track.trackv3;

import com.dalveren.sz.mediasdk.util.track.TrackUtils;

/** Page names and sources of the version-3 reports: a page class name maps to its report key. */
public final class TrackV3Helper {
    public static final TrackV3Helper INSTANCE = new TrackV3Helper();
    public static final TrackV3Helper instance = INSTANCE;

    public String mapPageName(String pageName) {
        if ("SSZMediaTemplateOneClipAlbumActivity".equals(pageName)) {
            return "template_album_page";
        }
        return "video_library_page";
    }

    public String getPageKey(String pageName) {
        return mapPageName(pageName);
    }

    public String pageOf(String pageName) {
        return mapPageName(pageName);
    }

    public String getFromPage(String jobId, String pageSource) {
        return TrackUtils.getFromPage(jobId, pageSource);
    }

    public String getFromSource(String jobId, String pageSource) {
        return TrackUtils.getFromPage(jobId, pageSource);
    }

    public String prePageOf(String jobId, String entrance) {
        return TrackUtils.getFromPage(jobId, entrance);
    }
}
