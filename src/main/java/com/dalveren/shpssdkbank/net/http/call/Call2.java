package com.dalveren.shpssdkbank.net.http.call;

import com.dalveren.shpssdkbank.network.HttpResponse;

import java.io.IOException;

/**
 * One request that can run synchronously, be queued or be cancelled. setProgressListener returns
 * the call so setters can be chained.
 */
public interface Call2 {

    HttpResponse execute() throws IOException;

    void enqueue(Callback2 callback);

    void cancel();

    Call2 setProgressListener(ProgressListener progressListener);
}
