/*
 * Receives an ApiClient request's outcome: a 200 response or an error.
 */
package com.dalveren.shpssdkbank.network2;

import com.dalveren.shpssdkbank.network.HttpResponse;

public interface ResponseCallback {
    void onSuccess(HttpResponse response);
    void onError(int code, String message);

    void onFinish();
}
