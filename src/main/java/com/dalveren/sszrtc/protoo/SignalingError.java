package com.dalveren.sszrtc.protoo;

/** An error of the signalling: a close code or a request's error code, with its reason. */
public class SignalingError extends Exception {
    public final int code;

    public SignalingError(int code, String reason) {
        super(code + ": " + reason);
        this.code = code;
    }
}
