/*
 * Implements Call by building one AsyncCall lazily on the first execute or enqueue and reusing it
 * after that. execute runs it on the caller's thread, enqueue hands it to the HttpClient's
 * executor, and cancel reaches its Worker.
 */
package com.dalveren.shpssdkbank.net.http.call;

import com.dalveren.shpssdkbank.network2.HttpClient;
import com.dalveren.shpssdkbank.network.HttpResponse;
import com.dalveren.shpssdkbank.net.api.Endpoint;

import java.io.IOException;

public class RealCall implements Call {

    private final HttpClient client;

    private final Endpoint endpoint;

    /**
     * Only execute and enqueue set this, so cancel before either of them finds it null.
     */
    private AsyncCall asyncCall;

    /**
     * Read only when asyncCall is first built, so setting it afterwards has no effect.
     */
    private ProgressListener progressListener;

    public RealCall(HttpClient client, Endpoint endpoint) {
        this.client = client;
        this.endpoint = endpoint;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public HttpResponse execute() throws IOException {
        if (asyncCall == null) {
            asyncCall = new AsyncCall(client, endpoint, null,progressListener);
        }
        return asyncCall.execute();
    }

    @Override
    public void enqueue(Callback callback) {
        if (asyncCall == null) {
            asyncCall = new AsyncCall(client, endpoint, callback,progressListener);
        }
        client.getExecutor().execute(asyncCall);
    }

    @Override
    public void cancel() {
        asyncCall.getWorker().cancel();
    }

    @Override
    public Call setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
        return this;
    }
}
