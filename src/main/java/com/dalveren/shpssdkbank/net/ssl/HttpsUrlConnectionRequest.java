/*
 * Runs one request over an HttpsURLConnection for the Worker base class, with the same lifecycle
 * as the plain HTTP worker. configure casts the connection and installs the SSL socket factory
 * from the inherited socketFactoryProvider. It also sets the method, caching, timeouts and three
 * fixed headers, and replaces hostname checking when the request asks for it. prepareRequest
 * writes the body, and getResponse or deliverResponse wraps the status, headers, inherited
 * inputStream, charset and content length in an HttpResponse. The static verifyHostname exposes
 * the platform default hostname verifier, and TrustAllHostnameVerifier delegates to it.
 */
package com.dalveren.shpssdkbank.net.ssl;

import com.dalveren.shpssdkbank.net.api.Endpoint;
import com.dalveren.shpssdkbank.network2.HttpClient;
import com.dalveren.shpssdkbank.form.IoUtils;
import com.dalveren.shpssdkbank.form.BodyWriter;
import com.dalveren.shpssdkbank.net.http.call.ResponseCallback;
import com.dalveren.shpssdkbank.net.http.call.ProgressListener;
import com.dalveren.shpssdkbank.network.HttpResponse;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpsUrlConnectionRequest extends Worker {

    /**
     * Assigned only in configure, and every method except cancel relies on that having happened.
     */
    private HttpsURLConnection connection;
    /**
     * Stays null with the two-argument constructor, and then null is passed to
     * writeBodyWithProgress.
     */
    private ProgressListener listener;

    public HttpsUrlConnectionRequest(HttpClient httpClient, Endpoint endpoint) {
        super(httpClient, endpoint);
    }

    public HttpsUrlConnectionRequest(HttpClient httpClient,
                                     Endpoint endpoint,
                                     ProgressListener listener) {
        super(httpClient, endpoint);
        this.listener = listener;
    }

    /**
     * TrustAllHostnameVerifier calls this entry point, and it returns whatever the platform
     * default HostnameVerifier decides for the host and session.
     */
    public static boolean verifyHostname(String hostname, SSLSession sslSession) {
        return isHostnameTrusted(hostname, sslSession);
    }

    private static boolean isHostnameTrusted(String hostname, SSLSession sslSession) {
        // The default verifier is looked up on every call, so a later
        // HttpsURLConnection.setDefaultHostnameVerifier changes the result.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }

    @Override
    public void writeRequestBody() throws IOException {

        // Must come before getOutputStream, which requires a connection marked for output.
        connection.setDoOutput(true);

        String contentType = request.getContentType();

        // The header name is decoded by HexCodec and the value comes from formatContentType. It
        // must be set before opening the output stream connects the socket.
        connection.setRequestProperty(HexCodec.xorHexDecode("34181B021219015B230E0710","wwuvwwuvw"), formatContentType(contentType));

        outputStream = new DataOutputStream(connection.getOutputStream());
        BodyWriter bodyWriter = request.getBodyWriter();
        // Without a BodyWriter the opened stream stays empty, so the request carries no body.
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
        // Header lookup errors are printed and ignored, leaving the headers null; getResponseCode
        // still propagates IOException.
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
        // Hands both inherited streams to IoUtils.closeQuietly in one call.
        IoUtils.closeQuietly(outputStream, inputStream);
    }

    @Override
    public void prepareRequest() throws IOException {

        // Writing the body is the whole preparation, so configure must have bound the connection
        // first.
        writeRequestBody();
    }

    @Override
    public HttpResponse getResponse() throws IOException {

        // Same construction as deliverResponse, but the result is returned instead of given to a
        // callback.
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
        // Guards a cancel that arrives before configure.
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

        // The cast throws ClassCastException unless the URLConnection is HTTPS-based, so this
        // worker fits only https URLs.
        this.connection = (HttpsURLConnection) connection;
        // The factory has to be installed before the connection connects, because the handshake
        // uses it.
        this.connection.setSSLSocketFactory(socketFactoryProvider.getSslSocketFactory());
        this.connection.setRequestMethod(method);
        this.connection.setUseCaches(true);
        // One timeout value, in milliseconds, serves as both the connect limit and the read limit.
        this.connection.setConnectTimeout(request.getTimeout());
        this.connection.setReadTimeout(request.getTimeout());
        // Three fixed headers decoded by HexCodec.xorHexDecode, except the middle one, whose value
        // is the request URL.
        this.connection.setRequestProperty(HexCodec.xorHexDecode("3715161207015B3B16181100161010","vvuwwuvww"), HexCodec.xorHexDecode("0F1F5A343B","uwwwuwwuw"));
        this.connection.setRequestProperty(HexCodec.xorHexDecode("341D1407041301", "wuuuwvuuw"), request.getUrl());
        this.connection.setRequestProperty(HexCodec.xorHexDecode("36181B181015031F181B","uwuvuvwvw"),HexCodec.xorHexDecode("3D1013075A361A1E0313","vuvwwwvwu") );
        // The replacement verifier applies to this connection only, and its verify calls
        // verifyHostname above.
        if(request.isHostnameVerificationDisabled()){
            this.connection.setHostnameVerifier(new TrustAllHostnameVerifier());
        }
    }


}
