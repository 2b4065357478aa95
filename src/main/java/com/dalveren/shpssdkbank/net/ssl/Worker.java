package com.dalveren.shpssdkbank.net.ssl;

import com.dalveren.shpssdkbank.net.api.Endpoint;
import com.dalveren.shpssdkbank.net.http.call.ResponseCallback;
import com.dalveren.shpssdkbank.network.HttpResponse;
import com.dalveren.shpssdkbank.network2.HttpClient;
import com.dalveren.shpssdkbank.net.http.call.Callback;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Sends one Endpoint over a URLConnection: opens it (through the client's proxy, if any), lets the
 * subclass configure it, adds the header fields, writes the body of a POST or PUT and opens the
 * response stream (the error stream for codes of 400 and above).
 */
public abstract class Worker {
    public enum Method { GET, POST, PUT, DELETE, HEAD }

    protected final HttpClient socketFactoryProvider;
    protected final Endpoint request;
    protected DataOutputStream outputStream;
    protected InputStream inputStream;

    protected Worker(HttpClient client, Endpoint request) {
        this.socketFactoryProvider = client;
        this.request = request;
    }

    public abstract void configure(URLConnection connection, String method) throws ProtocolException;

    public abstract void writeRequestBody() throws IOException;

    public abstract void prepareRequest() throws IOException;

    public abstract void onRequestStart();

    public abstract void onRequestComplete();

    public abstract void deliverResponse(ResponseCallback callback) throws IOException;

    public abstract HttpResponse getResponse() throws IOException;

    public abstract void closeStream();

    public abstract void cancel();

    public abstract void onCancelled();

    /** The Content-Type header for the body's media type, with the request's charset. */
    public String formatContentType(String contentType) {
        return contentType + "; charset=" + request.getCharset();
    }

    private void send() throws IOException {
        URL url = new URL(request.getUrl());
        Proxy proxy = socketFactoryProvider != null ? socketFactoryProvider.getProxy() : null;
        URLConnection connection = proxy != null ? url.openConnection(proxy) : url.openConnection();
        Method method = request.getMethod();
        configure(connection, method.name());
        for (Map.Entry<String, String> e : request.getParams().entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                connection.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        onRequestStart();
        if ((method == Method.POST || method == Method.PUT) && request.getBodyWriter() != null) {
            prepareRequest();
        }
        int code = ((HttpURLConnection) connection).getResponseCode();
        inputStream = code >= 400 ? ((HttpURLConnection) connection).getErrorStream() : connection.getInputStream();
    }

    /** Sends the request and returns the response, whose body the caller reads. */
    public HttpResponse execute() throws IOException {
        try {
            send();
            return getResponse();
        } catch (IOException e) {
            closeStream();
            throw e;
        } finally {
            onRequestComplete();
        }
    }

    /** Sends the request and hands the response, or the failure, to the callback (if any). */
    public void executeAsync(Callback callback) {
        try {
            send();
            deliverResponse(response -> {
                if (callback != null) {
                    callback.onResponse(response);
                }
            });
        } catch (Exception e) {
            closeStream();
            onCancelled();
            if (callback != null) {
                callback.onFailure(e);
            }
        } finally {
            onRequestComplete();
        }
    }
}
