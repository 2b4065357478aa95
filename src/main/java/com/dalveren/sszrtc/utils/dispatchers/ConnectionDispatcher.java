package com.dalveren.sszrtc.utils.dispatchers;

import com.dalveren.sszrtc.interfaces.ConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the connection listeners; EventDispatcher calls them on the main thread. */
public class ConnectionDispatcher {
    public final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
}
