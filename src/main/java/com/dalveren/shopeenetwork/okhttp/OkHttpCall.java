package com.dalveren.shopeenetwork.okhttp;

import com.dalveren.shopeenetwork.common.LogConfig;
import com.dalveren.shopeenetwork.common.http.HttpCall;
import com.dalveren.shopeenetwork.common.http.HttpRequest;
import com.dalveren.shopeenetwork.common.http.HttpResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * An HttpCall run by OkHttp; the response body stays open until the caller closes it.
 */
public final class OkHttpCall implements HttpCall {
    public final HttpRequest request;
    public final Call call;
    private final LogConfig settings;

    public OkHttpCall(HttpRequest request, Call call, LogConfig settings) {
        this.request = request;
        this.call = call;
        this.settings = settings;
    }

    @Override
    public HttpResponse execute() throws IOException {
        Response response = call.execute();
        if (settings.enabled) {
            OkHttpUtils.log(settings.logger, "Response " + response.code() + " for " + request);
        }
        return new HttpResponse(response.code(), response.headers().toMultimap(),
                response.body() == null ? null : new OkHttpResponseBody(response.body()));
    }

    @Override
    public void cancel() {
        call.cancel();
    }
}
