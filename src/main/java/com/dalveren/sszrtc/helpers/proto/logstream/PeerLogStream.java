package com.dalveren.sszrtc.helpers.proto.logstream;

import android.content.Context;

import com.dalveren.sszrtc.monitor.NetworkMonitor;

/** The peer records of the engine. */
public class PeerLogStream extends LogStream {
    public PeerLogStream(Context context, NetworkMonitor networkMonitor) {
        super(context, networkMonitor, "peer");
    }
}
