package com.dalveren.sszrtc.helpers.proto.logstream;

import android.content.Context;

import com.dalveren.sszrtc.monitor.NetworkMonitor;

/** The room records of the engine. */
public class RoomLogStream extends LogStream {
    public RoomLogStream(Context context, NetworkMonitor networkMonitor) {
        super(context, networkMonitor, "room");
    }
}
