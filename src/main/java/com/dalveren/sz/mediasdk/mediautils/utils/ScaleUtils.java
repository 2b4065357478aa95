package com.dalveren.sz.mediasdk.mediautils.utils;

/** The shown aspect of a medium as "w:h" in lowest terms, after its rotation. */
public final class ScaleUtils {
    private ScaleUtils() {
    }

    public static String getMediaScale(String pictureType, int width, int height, int rotation) {
        if (width <= 0 || height <= 0) {
            return "";
        }
        if (rotation == 90 || rotation == 270) {
            int t = width;
            width = height;
            height = t;
        }
        int a = width;
        int b = height;
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        return (width / a) + ":" + (height / a);
    }
}
