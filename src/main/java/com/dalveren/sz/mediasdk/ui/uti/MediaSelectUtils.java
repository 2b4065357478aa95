package com.dalveren.sz.mediasdk.ui.uti;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.util.List;

/** Sums and lookups over the selected media. */
public final class MediaSelectUtils {
    private MediaSelectUtils() {
    }

    public static int indexOfPath(List<SSZLocalMedia> list, String path) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPath() != null && list.get(i).getPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /** 1: videos only count; anything else: every item (images count 0). */
    public static int getDurationType(SSZMediaGlobalConfig config) {
        return config != null && config.getAlbumConfig().getMediaType() == 2 ? 1 : 0;
    }

    public static long sumDuration(List<SSZLocalMedia> list, int durationType) {
        long total = 0;
        for (SSZLocalMedia media : list) {
            if (durationType != 1 || media.isVideo()) {
                total += media.getDuration();
            }
        }
        return total;
    }
}
