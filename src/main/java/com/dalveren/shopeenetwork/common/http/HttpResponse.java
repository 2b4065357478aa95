package com.dalveren.shopeenetwork.common.http;

import java.util.List;
import java.util.Map;

public final class HttpResponse {
    public final int code;
    public final Map<String, List<String>> headers;
    public final HttpResponseBody body;

    public HttpResponse(int code, Map<String, List<String>> headers, HttpResponseBody body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
