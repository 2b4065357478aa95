package com.dalveren.sszrtc.utils.dispatchers;

import com.dalveren.sszrtc.interfaces.RemoteUserListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the remote user listeners; EventDispatcher calls them on the main thread. */
public class RemoteUserDispatcher {
    public final List<RemoteUserListener> listeners = new CopyOnWriteArrayList<>();
}
