package com.dalveren.sszrtc;

import com.dalveren.sszrtc.interfaces.ResultCallback;

import org.json.JSONObject;

/** Gives the room the layout in which the pushed streams are mixed. */
final class SetLiveTranscodingRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final JSONObject transcoding;
    private final ResultCallback<String> callback;

    SetLiveTranscodingRunnable(RtcEngineSrtn engine, JSONObject transcoding, ResultCallback<String> callback) {
        this.engine = engine;
        this.transcoding = transcoding;
        this.callback = callback;
    }

    @Override
    public void run() {
        PostRunnable.request(engine, "setLiveTranscoding", transcoding, callback);
    }
}
