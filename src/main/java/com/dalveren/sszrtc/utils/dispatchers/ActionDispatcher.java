package com.dalveren.sszrtc.utils.dispatchers;

import com.dalveren.sszrtc.protoo.SignalingListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the listeners of the room server's notifications that the engine leaves to the app. */
public class ActionDispatcher {
    public final List<SignalingListener> listeners = new CopyOnWriteArrayList<>();
}
