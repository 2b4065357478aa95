package com.dalveren.sszrtc.utils.dispatchers;

import com.dalveren.sszrtc.interfaces.MediaListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the local media listeners; EventDispatcher calls them on the main thread. */
public class MediaDispatcher {
    public final List<MediaListener> listeners = new CopyOnWriteArrayList<>();
}
