package com.dalveren.live.livestreaming.network.common;

/** The answer of a live request, delivered on the main thread. */
public interface NetCallback<R> {
    void onSuccess(R data);

    void onFailed(int code, String message);
}
