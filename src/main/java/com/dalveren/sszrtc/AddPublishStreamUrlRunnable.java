package com.dalveren.sszrtc;

import com.dalveren.sszrtc.interfaces.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the room to push the call to a stream url; the connection listeners hear state 3 (error
 * code 1) when it is pushed, or 5 with the server's error code.
 */
final class AddPublishStreamUrlRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final String url;
    private final boolean transcodingEnabled;
    private final ResultCallback<String> callback;

    AddPublishStreamUrlRunnable(RtcEngineSrtn engine, String url, boolean transcodingEnabled,
                                ResultCallback<String> callback) {
        this.engine = engine;
        this.url = url;
        this.transcodingEnabled = transcodingEnabled;
        this.callback = callback;
    }

    @Override
    public void run() {
        JSONObject data;
        try {
            data = new JSONObject().put("url", url).put("transcodingEnabled", transcodingEnabled);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        PostRunnable.request(engine, "addPublishStreamUrl", data, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                engine.eventDispatcher.onPublishStreamStateChanged(url, 3, 1);
                if (callback != null) {
                    callback.onSuccess(url);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                engine.eventDispatcher.onPublishStreamStateChanged(url, 5, errorCode);
                if (callback != null) {
                    callback.onFailure(errorCode, message);
                }
            }
        });
    }
}
