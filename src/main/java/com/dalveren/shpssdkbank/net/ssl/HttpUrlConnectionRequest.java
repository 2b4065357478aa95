/*
 * Runs one HTTP request over an HttpURLConnection for the Worker base class. configure must run
 * first: it stores the cast connection and sets the method, caching, timeouts, chunked streaming
 * and three fixed headers. prepareRequest then calls writeRequestBody, which opens the output
 * stream and hands it to the request's BodyWriter. getResponse and deliverResponse both wrap the
 * status, headers, inherited inputStream, charset and content length in an HttpResponse; one
 * returns it and the other passes it to a callback. cancel disconnects the connection and
 * closeStream closes both inherited streams.
 */
package com.dalveren.shpssdkbank.net.ssl;

import com.dalveren.shpssdkbank.network2.HttpClient;
import com.dalveren.shpssdkbank.net.api.Endpoint;
import com.dalveren.shpssdkbank.form.IoUtils;
import com.dalveren.shpssdkbank.form.BodyWriter;
import com.dalveren.shpssdkbank.net.http.call.ResponseCallback;
import com.dalveren.shpssdkbank.net.http.call.ProgressListener;
import com.dalveren.shpssdkbank.network.HttpResponse;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HttpUrlConnectionRequest extends Worker {
    /**
     * Set only by configure, and every method except cancel uses it without a null check, so
     * configure must run before them.
     */
    private HttpURLConnection connection;
    /**
     * Stays null with the two-argument constructor, and in that case null is what
     * writeBodyWithProgress receives.
     */
    private ProgressListener listener;

    public HttpUrlConnectionRequest(HttpClient httpClient, Endpoint endpoint) {
        super(httpClient, endpoint);
    }

    public HttpUrlConnectionRequest(HttpClient httpClient,
                                    Endpoint endpoint,
                                    ProgressListener listener) {
        super(httpClient, endpoint);
        this.listener = listener;
    }

    @Override
    public void writeRequestBody() throws IOException {

        // This must come before getOutputStream, because HttpURLConnection refuses an output
        // stream on a connection that is not marked for output.
        connection.setDoOutput(true);

        String contentType = request.getContentType();

        // The header name is decoded by HexCodec.xorHexDecode and the value is the request content
        // type run through the inherited formatContentType. Headers must be set before the output
        // stream is opened, because opening it connects.
        connection.setRequestProperty(HexCodec.xorHexDecode("351A18021318015A210F0513", "vuvvvvuwu"), formatContentType(contentType));

        outputStream = new DataOutputStream(connection.getOutputStream());
        BodyWriter bodyWriter = request.getBodyWriter();
        // With no BodyWriter the stream is still opened, so the request goes out with an empty
        // body.
        if (bodyWriter != null) {
            bodyWriter.setOutput(outputStream);
            bodyWriter.writeBodyWithProgress(listener);
        }
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void deliverResponse(ResponseCallback responseCallback) throws IOException {
        // A failure while reading the headers is printed and swallowed, so the HttpResponse may
        // carry null headers. getResponseCode can still throw IOException if the exchange failed.
        Map<String, List<String>> httpHeaders = null;
        try {
            httpHeaders = connection.getHeaderFields();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        HttpResponse httpResponse =
                new HttpResponse(connection.getResponseCode(),
                        inputStream,
                        httpHeaders,
                        request.getCharset(),
                        connection.getContentLength());
        responseCallback.onResponse(httpResponse);
    }

    @Override
    public void onRequestComplete() {

    }

    @Override
    public void closeStream() {
        // Both inherited streams go to IoUtils.closeQuietly in a single call.
        IoUtils.closeQuietly(outputStream, inputStream);
    }

    @Override
    public void prepareRequest() throws IOException {
        // Writing the body is the only preparation step, so the connection must already be bound
        // by configure.
        writeRequestBody();
    }

    @Override
    public HttpResponse getResponse() throws IOException {
        // This builds the same HttpResponse as deliverResponse, but returns it to the caller
        // instead of passing it to a callback.
        Map<String, List<String>> httpHeaders = null;
        try {
            httpHeaders = connection.getHeaderFields();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        HttpResponse httpResponse =
                new HttpResponse(connection.getResponseCode(),
                        inputStream,
                        httpHeaders,
                        request.getCharset(),
                        connection.getContentLength());

        return httpResponse;
    }

    @Override
    public void cancel() {
        // Covers a cancel that arrives before configure has stored a connection.
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void onCancelled() {

    }


    @Override
    public void configure(URLConnection connection,
                          String method)
            throws ProtocolException {

        // The cast throws ClassCastException for a non-HTTP URLConnection. Every later method
        // works on this stored reference.
        this.connection = (HttpURLConnection) connection;
        this.connection.setRequestMethod(method);
        this.connection.setUseCaches(true);
        // The single request timeout, in milliseconds, is used for both the connect limit and the
        // read limit.
        this.connection.setConnectTimeout(request.getTimeout());
        this.connection.setReadTimeout(request.getTimeout());
        // The body is sent in 1024-byte chunks instead of being buffered to compute a length. This
        // must be set before the connection connects.
        this.connection.setChunkedStreamingMode(1024);
        // Sets three fixed headers whose names and values are decoded by HexCodec.xorHexDecode,
        // except the middle one, which carries the request URL as its value.
        this.connection.setRequestProperty(HexCodec.xorHexDecode("361514130503583B14191102171212", "wvwvuwuwu"),HexCodec.xorHexDecode("0D1F5A3638", "wwwuvwvvv"));
        this.connection.setRequestProperty(HexCodec.xorHexDecode("351D1705041003", "vuvwwuwuv"), request.getUrl());
        this.connection.setRequestProperty(HexCodec.xorHexDecode("341A18191214011E1A19", "wuvwwwuwu"), HexCodec.xorHexDecode("3D1312055A371B1F0313", "vvwuwvwvu"));
    }
}
