package com.dalveren.sszrtc.helpers.proto.logstream;

import android.content.Context;

import com.dalveren.sszrtc.monitor.NetworkMonitor;

/** The sdk records of the engine. */
public class SdkLogStream extends LogStream {
    public SdkLogStream(Context context, NetworkMonitor networkMonitor) {
        super(context, networkMonitor, "sdk");
    }
}
