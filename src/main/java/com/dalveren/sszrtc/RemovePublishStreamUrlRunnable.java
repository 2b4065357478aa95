package com.dalveren.sszrtc;

import com.dalveren.sszrtc.interfaces.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the room to stop pushing the call to a stream url. */
final class RemovePublishStreamUrlRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final String url;
    private final ResultCallback<String> callback;

    RemovePublishStreamUrlRunnable(RtcEngineSrtn engine, String url, ResultCallback<String> callback) {
        this.engine = engine;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            PostRunnable.request(engine, "removePublishStreamUrl", new JSONObject().put("url", url), callback);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
