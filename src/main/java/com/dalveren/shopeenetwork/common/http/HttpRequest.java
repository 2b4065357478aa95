package com.dalveren.shopeenetwork.common.http;

import java.util.Collections;
import java.util.Map;

/**
 * A request: URL, method, headers, an optional body and, where this request must pin other
 * certificates than the client's, its own pinner config.
 */
public final class HttpRequest {
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final RequestBodyBase body;
    public final CertificatePinnerConfig certificatePinnerConfig;

    public HttpRequest(String url, String method, Map<String, String> headers, RequestBodyBase body,
                       CertificatePinnerConfig certificatePinnerConfig) {
        this.url = url;
        this.method = method;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
        this.body = body;
        this.certificatePinnerConfig = certificatePinnerConfig;
    }

    @Override
    public String toString() {
        return "HttpRequest{" + method + " " + url + "}";
    }
}
