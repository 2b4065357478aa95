package com.dalveren.shopeenetwork.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalveren.core.context.CoreContext;
import com.dalveren.shopeenetwork.common.LogConfig;
import com.dalveren.shopeenetwork.common.http.CertificatePin;
import com.dalveren.shopeenetwork.common.http.CertificatePinnerConfig;
import com.dalveren.shopeenetwork.common.http.FixedByteRequestBody;
import com.dalveren.shopeenetwork.common.http.HttpClientConfig;
import com.dalveren.shopeenetwork.common.http.HttpResponse;
import com.dalveren.shopeenetwork.common.http.HttpRequest;
import com.dalveren.shopeenetwork.common.http.MediaTypeInfo;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.CertificatePinner;

import org.junit.Test;

public class OkHttpCallHandlerTest {
    private static final String PIN = "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=";

    private static CertificatePinnerConfig pins(String host) {
        CertificatePinnerConfig.Builder builder = new CertificatePinnerConfig.Builder();
        builder.pins.add(new CertificatePin(host, PIN));
        return new CertificatePinnerConfig(builder, null);
    }

    @Test
    public void pinsPerRequestWithOneCachedClientPerPinSet() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        List<String> log = new ArrayList<>();
        OkHttpCallHandler handler = new OkHttpCallHandler(new HttpClientConfig(5000, 5000, 5000, null),
                new LogConfig(true, log::add));
        CoreContext context = new CoreContext() { };
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
        byte[] bytes = "xhello".getBytes(StandardCharsets.UTF_8);
        try {
            HttpResponse response = handler.newCall(context, new HttpRequest(url, "POST", null,
                    new FixedByteRequestBody(5, 1, MediaTypeInfo.Companion.parse("text/plain"), bytes), null)).execute();
            assertEquals(200, response.code);
            assertEquals("hello", response.body.readString());
        } finally {
            server.stop(0);
        }
        assertTrue(handler.clientCache.isEmpty());

        OkHttpCall first = (OkHttpCall) handler.newCall(context, new HttpRequest("https://pay.example/a", "GET", null, null, pins("pay.example")));
        handler.newCall(context, new HttpRequest("https://pay.example/b", "GET", null, null, pins("pay.example")));
        handler.newCall(context, new HttpRequest("https://bank.example/c", "GET", null, null, pins("bank.example")));
        assertEquals(2, handler.clientCache.size());
        CertificatePinner pinner = handler.clientCache.get(handler.cacheKey(first.request)).certificatePinner();
        assertEquals(1, pinner.getPins().size());
        assertEquals("pay.example", pinner.getPins().iterator().next().getPattern());
        assertSame(context, first.call.request().tag(CoreContext.class));
        assertTrue(log.contains("Creating new modified okhttp client."));
        assertTrue(log.contains("Using cached modified okhttp client."));
    }
}
