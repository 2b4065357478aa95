package com.dalveren.sz.mediasdk.ui.uti;

import com.dalveren.sz.mediasdk.MediaSdk;
import com.dalveren.sz.mediasdk.export.ExportTask;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.io.File;

/**
 * Which picked media must be exported before the editor: images whose long side is above
 * MAX_SIDE are scaled down to it; videos go as they are.
 */
public final class ResolutionUtils {
    public static final int MAX_SIDE = 1920;

    private ResolutionUtils() {
    }

    public static boolean needsProcessing(SSZLocalMedia media, boolean videoOnly) {
        return media != null && !media.isVideo() && !videoOnly && Math.max(media.getWidth(), media.getHeight()) > MAX_SIDE;
    }

    public static boolean needsLowResolution(String jobId, SSZLocalMedia media) {
        return needsProcessing(media, false);
    }

    public static ExportTask buildExportTask(SSZLocalMedia media, boolean videoOnly, Object owner) {
        if (!needsProcessing(media, videoOnly)) {
            return null;
        }
        return new ExportTask(media.getPath(), MAX_SIDE, outputDir());
    }

    static File outputDir() {
        android.content.Context context = MediaSdk.getInstance().getAppContext();
        return new File(context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir")),
                "media_export");
    }
}
