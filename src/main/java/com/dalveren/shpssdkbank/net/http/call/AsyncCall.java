/*
 * Wraps one Endpoint request as a Runnable so it can run on an executor or be executed directly.
 * The constructor picks the Worker once, and run and execute both delegate to it, so all transport
 * work happens inside the Worker.
 */
package com.dalveren.shpssdkbank.net.http.call;

import com.dalveren.shpssdkbank.network2.HttpClient;
import com.dalveren.shpssdkbank.network.HttpResponse;
import com.dalveren.shpssdkbank.net.ssl.HttpUrlConnectionRequest;
import com.dalveren.shpssdkbank.net.ssl.HttpsUrlConnectionRequest;
import com.dalveren.shpssdkbank.net.ssl.Worker;
import com.dalveren.shpssdkbank.net.api.Endpoint;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.io.IOException;

public class AsyncCall implements Runnable {

    private final Callback callback;
    private final Endpoint endpoint;

    private final Worker worker;

    public AsyncCall(HttpClient client, Endpoint endpoint, Callback callback, ProgressListener progressListener) {
        this.callback = callback;
        this.endpoint = endpoint;
        // The URL prefix, compared with a string decoded by HexCodec.xorHexDecode, selects
        // HttpsUrlConnectionRequest on a match and HttpUrlConnectionRequest otherwise.
        worker = endpoint.getUrl().startsWith(HexCodec.xorHexDecode("1F01010604", "wuuvwwvww")) ?
                new HttpsUrlConnectionRequest(client, endpoint,progressListener) : new HttpUrlConnectionRequest(client, endpoint,progressListener);
    }

    @Override
    public boolean equals(Object obj) {
        // Two AsyncCalls are equal when their URLs match ignoring case, whatever their callbacks;
        // any other object falls back to identity.
        if (obj != null && obj instanceof AsyncCall) {
            return endpoint.getUrl().equalsIgnoreCase(((AsyncCall) obj).getRequest().getUrl());
        }
        return super.equals(obj);
    }

    @Override
    public void run() {
        worker.executeAsync(callback);
    }

    public Endpoint getRequest() {
        return endpoint;
    }

    public Worker getWorker() {
        return worker;
    }

    public HttpResponse execute() throws IOException {
        return worker.execute();
    }

}
