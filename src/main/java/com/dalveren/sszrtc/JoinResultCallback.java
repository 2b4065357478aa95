package com.dalveren.sszrtc;

import com.dalveren.sszrtc.interfaces.ResultCallback;

import org.json.JSONObject;

/** Records the answer of the join request. */
final class JoinResultCallback implements ResultCallback<String> {
    private final RtcEngineSrtn engine;

    JoinResultCallback(RtcEngineSrtn engine) {
        this.engine = engine;
    }

    @Override
    public void onSuccess(String result) {
        engine.roomLogStream.recordEvent("roomJoinSuccess");
    }

    @Override
    public void onFailure(int errorCode, String message) {
        engine.roomLogStream.recordSupplied("roomJoinFailure",
                () -> new JSONObject().put("code", errorCode).put("message", message));
    }
}
