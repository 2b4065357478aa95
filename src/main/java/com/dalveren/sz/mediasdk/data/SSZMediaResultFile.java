package com.dalveren.sz.mediasdk.data;

import java.io.Serializable;

/** One picked or exported file handed back to the host: its source and exported URIs. */
public class SSZMediaResultFile implements Serializable {
    public boolean isVideo;
    public String sourcePath;
    public String compressedUri;
    public String compressedVideoCoverUri;
    public long duration;
    public int width;
    public int height;
}
