package com.dalveren.sszrtc.helpers.proto.logstream;

import android.content.Context;

import com.dalveren.sszrtc.monitor.NetworkMonitor;

/** The media records of the engine. */
public class MediaLogStream extends LogStream {
    public MediaLogStream(Context context, NetworkMonitor networkMonitor) {
        super(context, networkMonitor, "media");
    }
}
