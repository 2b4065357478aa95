package com.dalveren.seabanktracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import com.dalveren.seabanktracker.eventhandler.EventConfig;
import com.dalveren.seabanktracker.eventhandler.EventDispatchTask;
import com.dalveren.seabanktracker.model.SessionInfo;
import com.dalveren.seabanktracker.strategy.UploadConfig;
import com.dalveren.seabanktracker.ubt.model.EventBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerTest {
    private HttpServer server;
    private final Map<String, String> received = new ConcurrentHashMap<>();
    private final CountDownLatch batch = new CountDownLatch(1);
    private final CountDownLatch config = new CountDownLatch(1);
    private final AtomicInteger status = new AtomicInteger(200);
    private final AtomicInteger posts = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", ex -> {
            byte[] body = ("{\"global_period\":40,\"ubt_v4_strategy\":{\"default\":{\"threshold\":1},"
                    + "\"ph\":{\"threshold\":7,\"upload_interval\":10,\"enable\":true,\"shouldUpload\":true}}}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            config.countDown();
        });
        server.createContext("/de/v4/tr/id", ex -> {
            received.put("df", String.valueOf(ex.getRequestHeaders().getFirst("X-SPC-DF")));
            received.put("encoding", String.valueOf(ex.getRequestHeaders().getFirst("Content-Encoding")));
            received.put("body", gunzip(ex.getRequestBody()));
            ex.sendResponseHeaders(status.get(), -1);
            ex.close();
            posts.incrementAndGet();
            batch.countDown();
        });
        server.start();
    }

    @After
    public void reset() {
        server.stop(0);
        TrackerHolder.enabled = false;
        TrackerHolder.eventUploader = null;
        TrackerHolder.fileHelper = null;
        TrackerHolder.deviceInfo = null;
        TrackerHolder.config = null;
        TrackerHolder.strategy = null;
        TrackerHolder.flusher = null;
        Tracker.instance = null;
    }

    private void initTrackerAndTrackAClick(String configPath) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Tracker.Builder builder = new Tracker.Builder(app);
        builder.setAppKey(base + "/de/v4/tr/id");
        builder.setConfigUrl(configPath == null ? null : base + configPath);
        builder.setEnabled(true);
        Tracker.Companion.initialize(builder);
        SessionInfo info = new SessionInfo();
        info.sessionId = "ph";
        Tracker.instance.payloadProvider = () -> info;
        Tracker.Companion.getInstance().setHttpClient(new OkHttpClient());

        EventBuilder event = new EventBuilder("click", null, "home", null, null, null, null, null, null, null, null, null, null);
        new EventDispatchTask(new EventConfig(), event).run();
        TrackerHolder.getExecutorManager().getSecondaryExecutor().submit(() -> { }).get();
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void failedSendHalvesTheBatchAndSlowsTheFlushUntilASendSucceeds() throws Exception {
        initTrackerAndTrackAClick(null);
        UploadConfig strategy = TrackerHolder.getStrategy().strategies.get(1);
        status.set(500);
        Tracker.Companion.getInstance().submitReport();
        await(() -> TrackerHolder.flusher.period == 80);
        assertEquals(50, strategy.getQueueLimit());
        assertEquals(20, strategy.getFlushThreshold());

        status.set(200);
        Tracker.Companion.getInstance().submitReport();
        await(() -> TrackerHolder.flusher.period == 40);
        assertEquals(100, strategy.getQueueLimit());
        assertEquals(10, strategy.getFlushThreshold());
        assertEquals(2, posts.get());
    }

    @Test
    public void eventReachesServerAsGzipBatchAndConfigIsApplied() throws Exception {
        initTrackerAndTrackAClick("/config");

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(config.await(10, TimeUnit.SECONDS));
        activity.pause().stop();
        assertTrue(batch.await(10, TimeUnit.SECONDS));

        assertTrue(received.get("df").startsWith("a1b2"));
        assertEquals("gzip", received.get("encoding"));
        JsonArray events = JsonParser.parseString(received.get("body")).getAsJsonArray();
        assertEquals("click", events.get(0).getAsJsonObject().get("operation").getAsString());
        assertEquals("home", events.get(0).getAsJsonObject().get("page_type").getAsString());

        UploadConfig strategy = TrackerHolder.getStrategy().strategies.get(1);
        for (int i = 0; i < 50 && strategy.getBatchSize() != 7; i++) Thread.sleep(100);
        assertEquals(7, strategy.getBatchSize());
        assertNotNull(TrackerHolder.getFileHelper().getSp().getString("SeaBank_TRACKER_CONFIG_KEY", null));
    }

    private static String gunzip(InputStream in) {
        try (InputStream zin = new GZIPInputStream(in)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            zin.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "not gzip: " + e;
        }
    }
}
