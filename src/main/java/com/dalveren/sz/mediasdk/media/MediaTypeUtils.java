package com.dalveren.sz.mediasdk.media;

/** The kind of a MIME type: 1 image, 2 video, 0 anything else. */
public final class MediaTypeUtils {
    private MediaTypeUtils() {
    }

    public static int getMediaType(String mimeType) {
        if (mimeType == null) {
            return 0;
        }
        if (mimeType.startsWith("image")) {
            return 1;
        }
        return mimeType.startsWith("video") ? 2 : 0;
    }
}
