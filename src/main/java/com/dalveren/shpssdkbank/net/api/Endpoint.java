package com.dalveren.shpssdkbank.net.api;

import com.dalveren.shpssdkbank.form.BodyWriter;
import com.dalveren.shpssdkbank.form.KeyValueWriter;
import com.dalveren.shpssdkbank.form.MultipartWriter;
import com.dalveren.shpssdkbank.net.ssl.Worker;
import com.dalveren.shpssdkbank.network.request.RequestData;

/**
 * One request of the risk client: url, method, header fields, body and timeout. HttpClient builds
 * it, RealCall and AsyncCall carry it, and the request workers send it.
 */
public final class Endpoint {
    private static final String CHARSET = "UTF-8";
    private final String url;
    private final Worker.Method method;
    private final RequestData.Params params;
    private final BodyWriter body;
    private final int timeout;

    private Endpoint(Builder b) {
        this.url = b.url;
        this.method = b.method;
        this.params = b.params;
        this.body = b.body;
        this.timeout = b.timeout;
    }

    public String getUrl() {
        return url;
    }

    public Worker.Method getMethod() {
        return method;
    }

    /** Header fields to send; never null. */
    public RequestData.Params getParams() {
        return params;
    }

    public BodyWriter getBodyWriter() {
        return body;
    }

    /** Connect and read timeout in milliseconds. */
    public int getTimeout() {
        return timeout;
    }

    public String getCharset() {
        return CHARSET;
    }

    /** The media type of the body: a form, a multipart form, or plain text. */
    public String getContentType() {
        if (body instanceof MultipartWriter) {
            return "multipart/form-data";
        }
        if (body instanceof KeyValueWriter) {
            return "application/x-www-form-urlencoded";
        }
        return "text/plain";
    }

    /** The risk client always verifies host names. */
    public boolean isHostnameVerificationDisabled() {
        return false;
    }

    public static final class Builder {
        private String url;
        private Worker.Method method = Worker.Method.GET;
        private RequestData.Params params = new RequestData.Params();
        private BodyWriter body;
        private int timeout = 10000;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(Worker.Method method) {
            this.method = method;
            return this;
        }

        public Builder params(RequestData.Params params) {
            this.params = params != null ? params : new RequestData.Params();
            return this;
        }

        public Builder body(BodyWriter body) {
            this.body = body;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Endpoint build() {
            return new Endpoint(this);
        }
    }
}
