package com.dalveren.sz.mediasdk.ui.uti;

import com.dalveren.sz.mediasdk.export.ExportEngine;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

/** The trimmer's export rule: the same as ResolutionUtils'. */
public final class LowResolutionHelper {
    private LowResolutionHelper() {
    }

    public static boolean isLowResolution(SSZLocalMedia media, boolean videoOnly) {
        return ResolutionUtils.needsProcessing(media, videoOnly);
    }

    public static ExportEngine createEngine(SSZLocalMedia media, boolean videoOnly, Object owner) {
        return ResolutionUtils.buildExportTask(media, videoOnly, owner);
    }
}
