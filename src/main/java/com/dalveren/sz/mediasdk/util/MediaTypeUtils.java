package com.dalveren.sz.mediasdk.util;

/** The album config's media types: 0 images and videos, 1 images only, 2 videos only. */
public final class MediaTypeUtils {
    private MediaTypeUtils() {
    }

    public static boolean isImageType(int mediaType) {
        return mediaType == 1;
    }

    public static boolean isPhotoOnly(int mediaType) {
        return mediaType == 1;
    }
}
