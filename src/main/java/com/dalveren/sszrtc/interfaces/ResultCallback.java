package com.dalveren.sszrtc.interfaces;

/** The answer of one engine call: the value, or an error code with its message. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String message);
}
