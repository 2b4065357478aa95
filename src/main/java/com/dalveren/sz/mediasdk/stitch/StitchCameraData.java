package com.dalveren.sz.mediasdk.stitch;

/** The source clip that a stitch recording starts from. */
public class StitchCameraData {
    public String videoPath;
    public long startMs;
    public long endMs;
}
