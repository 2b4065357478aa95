package com.dalveren.sz.mediasdk.mediautils.utils.album;

import android.util.Pair;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

/** Album checks of a medium. */
public final class AlbumMediaUtils {
    /** Videos whose short side is below this are low resolution. */
    public static final int LOW_RESOLUTION_SHORT_SIDE = 540;

    private AlbumMediaUtils() {
    }

    /** (true, "540p") when the short side is below 540 px; the second value is the tip's resolution. */
    public static Pair<Boolean, String> checkLowResolution(SSZLocalMedia media) {
        int shortSide = Math.min(media.getWidth(), media.getHeight());
        return new Pair<>(shortSide > 0 && shortSide < LOW_RESOLUTION_SHORT_SIDE, LOW_RESOLUTION_SHORT_SIDE + "p");
    }
}
