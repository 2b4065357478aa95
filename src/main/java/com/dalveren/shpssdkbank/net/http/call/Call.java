/*
 * Contract for one HTTP request that runs blocking, runs queued with a callback, or is cancelled.
 */
package com.dalveren.shpssdkbank.net.http.call;

import com.dalveren.shpssdkbank.network.HttpResponse;

import java.io.IOException;

public interface Call {

    HttpResponse execute() throws IOException;

    void enqueue(Callback callback);

    void cancel();

    Call setProgressListener(ProgressListener progressListener);
}
