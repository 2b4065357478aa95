package com.dalveren.sz.mediasdk.ui.uti;

/** The size an image is compressed to: its box, a tolerance in px, and the output file's suffix. */
public class CompressTargetInfo {
    public final int maxWidth;
    public final int maxHeight;
    public final int tolerance;
    public final String outputDir;
    public final boolean keepRatio;
    public final String suffix;

    public CompressTargetInfo(int maxWidth, int maxHeight, int tolerance, String outputDir, boolean keepRatio,
            String suffix) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.tolerance = tolerance;
        this.outputDir = outputDir;
        this.keepRatio = keepRatio;
        this.suffix = suffix;
    }
}
