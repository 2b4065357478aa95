package com.dalveren.tracking.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.tracking.config.TrackConfig;
import com.dalveren.tracking.config.TrackServer;
import com.dalveren.tracking.model.ErrorEvent;
import com.dalveren.tracking.model.performance.PerformanceEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackContentProviderTest {
    private HttpServer server;
    private final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/track", ex -> {
            bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void eventsInsertedThroughTheProviderAreUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/track";
        TrackContentProvider.init(app, TrackConfig.newBuilder(app).setTrackId("t1")
                .setTrackServer(new TrackServer(url)).build());
        TrackContentProvider.track(app, "t1", new ErrorEvent("pay").errorCode(7));
        PerformanceEvent load = PerformanceEvent.create(5).operation("load");
        TrackContentProvider.trackTimerStart(app, "t1", load);
        TrackContentProvider.trackTimerEnd(app, "t1", load);
        TrackManager.get("t1").flush();

        String body = bodies.poll(10, TimeUnit.SECONDS);
        JsonArray events = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("events");
        assertEquals(2, events.size());
        JsonObject error = events.get(0).getAsJsonObject().getAsJsonObject("data");
        assertEquals("pay", error.get("action").getAsString());
        assertEquals(7, error.get("code").getAsInt());
        assertTrue(events.get(1).getAsJsonObject().has("duration"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void configWithoutServerIsRejected() {
        TrackConfig.newBuilder(RuntimeEnvironment.getApplication()).setTrackId("t2").build();
    }
}
