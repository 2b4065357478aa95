package com.dalveren.sz.mediasdk.mediautils.utils.view;

/** Text shortened for a title. */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    /** The text cut to max characters with "..." when longer; null gives "". */
    public static String getLimitString(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() <= max ? text : text.substring(0, max) + "...";
    }
}
