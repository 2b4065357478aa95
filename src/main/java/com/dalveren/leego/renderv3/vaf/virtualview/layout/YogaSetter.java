package com.dalveren.leego.renderv3.vaf.virtualview.layout;

/** Reads the flex sizes of template nodes as their style gives them. */
public final class YogaSetter {
    private YogaSetter() {
    }

    /** Whether a size is "auto" (left to the layout), in any case. */
    public static boolean isAuto(String value) {
        return value != null && "auto".equalsIgnoreCase(value.trim());
    }
}
