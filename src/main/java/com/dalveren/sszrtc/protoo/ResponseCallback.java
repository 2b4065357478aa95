package com.dalveren.sszrtc.protoo;

/** Answers one request of the room server. */
public interface ResponseCallback {
    void reject(int errorCode, String errorReason);
}
