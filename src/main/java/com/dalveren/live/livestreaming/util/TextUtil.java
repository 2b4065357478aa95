package com.dalveren.live.livestreaming.util;

/** Text as the live screens show it: never null, without surrounding blanks. */
public final class TextUtil {
    private TextUtil() {
    }

    public static CharSequence format(CharSequence text) {
        if (text == null) {
            return "";
        }
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }
}
