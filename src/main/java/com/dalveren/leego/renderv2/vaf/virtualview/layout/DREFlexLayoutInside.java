package com.dalveren.leego.renderv2.vaf.virtualview.layout;

/** Reading of the flex layout's length strings. */
public final class DREFlexLayoutInside {

    private DREFlexLayoutInside() {
    }

    /**
     * A length in pixels: a number with or without "px" (rounded). null, blank, "auto", a percent
     * or anything else that is not a number gives 0.
     */
    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        String s = value.trim();
        if (s.endsWith("px")) {
            s = s.substring(0, s.length() - 2).trim();
        }
        try {
            return Math.round(Float.parseFloat(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
