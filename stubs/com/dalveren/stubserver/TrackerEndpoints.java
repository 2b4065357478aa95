package com.dalveren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the tracking servers, on StubServer: the event tracker's batch endpoint and its
 * config file, the UBTA blacklist config, and the tracking SDK's upload endpoint. Received events
 * are kept in the lists below; the configs served are the fields below, which a run may change.
 */
public final class TrackerEndpoints {
    public static final String EVENTS = "/de/v4/tr/id";
    public static final String TRACK_CONFIG = "/ccms/app/track_config/lite_config.json";
    public static final String UBTA_CONFIG = "/api/v2/config";
    public static final String TRACKING = "/tracking/upload";

    /** Events of the batches that arrived, and the device fingerprint (X-SPC-DF) of each batch. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    public final List<String> fingerprints = new CopyOnWriteArrayList<>();
    /** The Content-Encoding of each batch ("identity" when none). */
    public final List<String> encodings = new CopyOnWriteArrayList<>();
    /** Events that the tracking SDK uploaded. */
    public final List<JsonObject> trackedEvents = new CopyOnWriteArrayList<>();

    public volatile String trackConfig = "{\"global_batch_size\":50,\"global_period\":40,\"ubt_v4_strategy\":"
            + "{\"default\":{\"threshold\":30,\"upload_interval\":10,\"enable\":true,\"shouldUpload\":true}}}";
    public volatile String ubtaVersion = "0";
    public volatile JsonArray ubtaList = new JsonArray();

    public static TrackerEndpoints register(StubServer server) {
        TrackerEndpoints endpoints = new TrackerEndpoints();
        server.register("POST", EVENTS, endpoints::receiveBatch)
                .register("GET", TRACK_CONFIG, request -> StubServer.Response.json(endpoints.trackConfig))
                .register("GET", UBTA_CONFIG, endpoints::ubta)
                .register("POST", TRACKING, endpoints::receiveTracked);
        return endpoints;
    }

    /** A JSON array of events, gzip-compressed when Content-Encoding says so. */
    private StubServer.Response receiveBatch(StubServer.Request request) throws IOException {
        String fingerprint = request.header("X-SPC-DF");
        String text = "gzip".equalsIgnoreCase(request.header("Content-Encoding"))
                ? gunzip(request.bytes) : request.body;
        JsonElement batch = parse(text);
        if (batch == null || !batch.isJsonArray()) {
            return StubServer.Response.status(400);
        }
        for (JsonElement event : batch.getAsJsonArray()) {
            events.add(event.getAsJsonObject());
        }
        fingerprints.add(fingerprint == null ? "" : fingerprint);
        String encoding = request.header("Content-Encoding");
        encodings.add(encoding == null ? "identity" : encoding);
        return StubServer.Response.json("{\"code\":0}");
    }

    private StubServer.Response ubta(StubServer.Request request) {
        String query = request.query == null ? "" : request.query;
        if (!query.contains("appName=oversea_regional_tracker") || !query.contains("baseName=title_list")) {
            return StubServer.Response.status(404);
        }
        JsonObject list = new JsonObject();
        list.addProperty("version", ubtaVersion);
        list.add("data", ubtaList);
        return StubServer.Response.json(list.toString());
    }

    private StubServer.Response receiveTracked(StubServer.Request request) {
        JsonElement body = parse(request.body);
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("events")) {
            return StubServer.Response.status(400);
        }
        for (JsonElement event : body.getAsJsonObject().getAsJsonArray("events")) {
            trackedEvents.add(event.getAsJsonObject());
        }
        return StubServer.Response.json("{\"code\":0}");
    }

    private static JsonElement parse(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String gunzip(byte[] bytes) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
