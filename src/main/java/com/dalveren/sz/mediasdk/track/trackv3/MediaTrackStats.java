package com.dalveren.sz.mediasdk.track.trackv3;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.util.List;

/** The selected media as report parameters: their types and durations, comma-separated. */
public final class MediaTrackStats {
    public static final MediaTrackStats INSTANCE = new MediaTrackStats();

    public String getMediaTypes(List<SSZLocalMedia> list) {
        StringBuilder sb = new StringBuilder();
        for (SSZLocalMedia media : list) {
            sb.append(sb.length() == 0 ? "" : ",").append(media.isVideo() ? "video" : "photo");
        }
        return sb.toString();
    }

    public String getMediaDurations(List<SSZLocalMedia> list) {
        StringBuilder sb = new StringBuilder();
        for (SSZLocalMedia media : list) {
            sb.append(sb.length() == 0 ? "" : ",").append(media.getDuration());
        }
        return sb.toString();
    }
}
