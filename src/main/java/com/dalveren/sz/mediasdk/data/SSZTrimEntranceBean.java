package com.dalveren.sz.mediasdk.data;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.io.Serializable;

/** What the trimmer page is opened with. */
public class SSZTrimEntranceBean implements Serializable {
    public SSZLocalMedia localMedia;
    public int fromSource;
    public int trackFromSource;
    public long minDuration;
    public long maxDuration;
    public String jobId;
    public String subPageName;
    public int leftResId;
}
