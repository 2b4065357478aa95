package com.dalveren.sz.photoedit.util;

import android.graphics.Color;

/** Colours of the photo and video editor. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** A colour such as "#F10F0F" or "#80F10F0F"; 0 (transparent) for text that is no colour. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
