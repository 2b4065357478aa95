package com.dalveren.shpssdkbank.net.http.call;

import com.dalveren.shpssdkbank.network.HttpResponse;

/** Takes the response that a request worker delivers. */
public interface ResponseCallback {
    void onResponse(HttpResponse response);
}
