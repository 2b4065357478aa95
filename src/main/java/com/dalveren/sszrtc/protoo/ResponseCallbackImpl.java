package com.dalveren.sszrtc.protoo;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the answer to the request with the given id over the signalling. */
public class ResponseCallbackImpl implements ResponseCallback {
    private final SignalingClient client;
    private final long id;

    public ResponseCallbackImpl(SignalingClient client, long id) {
        this.client = client;
        this.id = id;
    }

    /** Accepts the request; data is a JSON object's text, or empty for none. */
    public void accept(String data) {
        try {
            JSONObject response = new JSONObject().put("response", true).put("id", id).put("ok", true)
                    .put("data", data == null || data.isEmpty() ? new JSONObject() : new JSONObject(data));
            client.transport.send(response.toString());
        } catch (JSONException e) {
            reject(500, e.getMessage());
        }
    }

    @Override
    public void reject(int errorCode, String errorReason) {
        try {
            client.transport.send(new JSONObject().put("response", true).put("id", id).put("ok", false)
                    .put("errorCode", errorCode).put("errorReason", errorReason).toString());
        } catch (JSONException ignored) {
            // the fields are plain values
        }
    }
}
