/*
 * Receives either the HTTP response or the exception of a queued request.
 */
package com.dalveren.shpssdkbank.net.http.call;

import com.dalveren.shpssdkbank.network.HttpResponse;

public interface Callback {
    void onFailure(Exception e);

    void onResponse(HttpResponse response);
}
