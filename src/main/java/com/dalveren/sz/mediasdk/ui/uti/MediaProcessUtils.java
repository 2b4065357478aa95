package com.dalveren.sz.mediasdk.ui.uti;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

/** The multi-photo editor's export rule: the same as ResolutionUtils'. */
public final class MediaProcessUtils {
    private MediaProcessUtils() {
    }

    public static boolean needsCompress(SSZLocalMedia media, boolean videoOnly) {
        return ResolutionUtils.needsProcessing(media, videoOnly);
    }

    public static boolean needsProcess(String jobId, SSZLocalMedia media) {
        return ResolutionUtils.needsLowResolution(jobId, media);
    }
}
