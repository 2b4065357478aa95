package com.dalveren.sszrtc.protoo.message;

import org.json.JSONObject;

/** A notification of the room server. */
public class NotificationMessage {
    public final String method;
    public final JSONObject data;

    public NotificationMessage(String method, JSONObject data) {
        this.method = method;
        this.data = data;
    }
}
