package com.dalveren.sz.mediasdk.ui.uti;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.io.File;

/** Checks of a video file before it is picked. */
public final class VideoCheckUtils {
    /** Wider or taller than this ratio is abnormal (e.g. 1:4). */
    public static final float MAX_RATIO = 3f;

    private VideoCheckUtils() {
    }

    /** 1 readable, 2 missing, 3 empty. */
    public static int checkVideoStatus(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.exists()) {
            return 2;
        }
        return file.length() > 0 ? 1 : 3;
    }

    public static boolean isAbnormalRatio(SSZLocalMedia media, String jobId) {
        int w = media.getWidth();
        int h = media.getHeight();
        if (w <= 0 || h <= 0) {
            return false;
        }
        return Math.max(w, h) / (float) Math.min(w, h) > MAX_RATIO;
    }
}
