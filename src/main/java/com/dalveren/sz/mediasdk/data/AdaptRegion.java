package com.dalveren.sz.mediasdk.data;

/** The screen region a media page fits in: the top margin below a cut-out or status bar, in px. */
public class AdaptRegion {
    private final int marginTop;

    public AdaptRegion(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginTop() {
        return marginTop;
    }
}
