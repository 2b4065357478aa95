package com.dalveren.sszrtc.protoo;

import org.json.JSONObject;

/** Gets the room server's notifications that the engine does not handle itself. */
public interface SignalingListener {
    void onNotification(String method, JSONObject data);
}
