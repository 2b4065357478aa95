package com.dalveren.sszrtc.interfaces;

/** The answer to publishing a stream url: the url on success, the failure as a Throwable. */
public interface RtcPublishCallback {
    void onSuccess(Object result);

    void onFailed(Throwable throwable);
}
