package com.dalveren.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Stand-in for the servers the app calls (the app's API, the bank's /uapi endpoints, tracker,
 * config and risk servers), which can't be had here. A small HTTP server on loopback (the JDK's
 * HttpServer) whose endpoints the parts register: register("POST", "/uapi/login", handler). A
 * request to a path with no endpoint gets 404.
 *
 * The setting: start() puts the server's url in the system property app.server.url, and
 * redirectInterceptor() (added to an OkHttpClient) sends every request of that client to this
 * server, path and query kept, the original host in the header X-Original-Host. So every base
 * URL the code names reaches the stand-in, and no fixed address is called.
 */
public final class StubServer {
    public static final String BASE_URL_PROPERTY = "app.server.url";
    public static final String ORIGINAL_HOST_HEADER = "X-Original-Host";

    /** Answers one request of an endpoint. */
    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final String body;
        /** The body as sent (e.g. gzip-compressed); body is its UTF-8 text. */
        public final byte[] bytes;

        Request(String method, String path, String query, Map<String, List<String>> headers, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    public static final class Response {
        public final int code;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Response status(int code) {
            return new Response(code, "text/plain; charset=utf-8", new byte[0]);
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static StubServer shared;

    private final Map<String, Handler> endpoints = new ConcurrentHashMap<>();
    private HttpServer server;

    /** The server of this process, started on first use. */
    public static synchronized StubServer get() throws IOException {
        if (shared == null) {
            shared = new StubServer();
            shared.start();
        }
        return shared;
    }

    /** Adds an endpoint: method ("GET", "POST", or "*" for any) and exact path. */
    public StubServer register(String method, String path, Handler handler) {
        endpoints.put(method.toUpperCase() + " " + path, handler);
        return this;
    }

    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        System.setProperty(BASE_URL_PROPERTY, url());
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            // the setting goes back to the process's server while that one runs
            StubServer running = shared != this && shared != null && shared.server != null ? shared : null;
            if (running != null) {
                System.setProperty(BASE_URL_PROPERTY, running.url());
            } else {
                System.clearProperty(BASE_URL_PROPERTY);
            }
        }
    }

    /** "http://localhost:<port>" of the running server. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** Sends each request of the client it is added to to this server. */
    public Interceptor redirectInterceptor() {
        return chain -> {
            okhttp3.Request original = chain.request();
            HttpUrl target = original.url().newBuilder()
                    .scheme("http").host("localhost").port(server.getAddress().getPort()).build();
            return chain.proceed(original.newBuilder().url(target)
                    .header(ORIGINAL_HOST_HEADER, original.url().host()).build());
        };
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getPath();
        Handler handler = endpoints.get(method + " " + path);
        if (handler == null) {
            handler = endpoints.get("* " + path);
        }
        Response response;
        if (handler == null) {
            response = new Response(404, "application/json; charset=utf-8",
                    ("{\"error\":\"no endpoint " + method + " " + path + "\"}").getBytes(StandardCharsets.UTF_8));
        } else {
            Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(),
                    Collections.unmodifiableMap(exchange.getRequestHeaders()), read(exchange.getRequestBody()));
            try {
                response = handler.handle(request);
            } catch (RuntimeException e) {
                response = new Response(500, "text/plain; charset=utf-8",
                        String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(response.code, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
