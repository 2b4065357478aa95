package com.dalveren.sszrtc.protoo.message;

import org.json.JSONObject;

/** A request of the room server. */
public class RequestMessage {
    public final long id;
    public final String method;
    public final JSONObject data;

    public RequestMessage(long id, String method, JSONObject data) {
        this.id = id;
        this.method = method;
        this.data = data;
    }
}
