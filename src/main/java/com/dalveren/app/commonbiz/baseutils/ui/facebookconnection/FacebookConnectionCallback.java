/*
 * Receives the outcome of a Facebook connection: an access token on success, an int code on error,
 * a cancel, or a finish.
 */
package com.dalveren.app.commonbiz.baseutils.ui.facebookconnection;

public interface FacebookConnectionCallback {
    void onSuccess(String accessToken);

    void onError(int code);

    void onCancelled();

    void onFinished();
}
