package com.dalveren.sdk.callback;

/** The answer of an SDK call that finishes later: a result, or an error code with a message. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
