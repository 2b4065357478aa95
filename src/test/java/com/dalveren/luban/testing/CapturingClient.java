package com.dalveren.luban.testing;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** An HTTP client for the APM reporter that answers 200 and keeps each request's URL and body. */
public final class CapturingClient {
    private final BlockingQueue<String> sent = new LinkedBlockingQueue<>();

    public OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Buffer body = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(body);
            }
            sent.add(request.url() + " " + body.readUtf8());
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("", null)).build();
        }).build();
    }

    /** The first request ("url body") that contains the text, waiting up to 10 s; null if none. */
    public String awaitRequestWith(String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            String request = sent.poll(100, TimeUnit.MILLISECONDS);
            if (request != null && request.contains(text)) {
                return request;
            }
        }
        return null;
    }
}
