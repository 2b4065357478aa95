package com.dalveren.seabanktracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.seabanktracker.eventhandler.EventConfig;
import com.dalveren.seabanktracker.eventhandler.EventDispatchTask;
import com.dalveren.seabanktracker.model.SessionInfo;
import com.dalveren.seabanktracker.strategy.UploadConfig;
import com.dalveren.seabanktracker.ubt.model.EventBuilder;
import com.dalveren.stubserver.StubServer;
import com.dalveren.stubserver.TrackerEndpoints;

import java.util.function.BooleanSupplier;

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
    private StubServer server;
    private TrackerEndpoints endpoints;

    @Before
    public void startServer() throws Exception {
        server = StubServer.get();
        endpoints = TrackerEndpoints.register(server);
    }

    /** Before too: an earlier test's start (in the same JVM) leaves the tracker initialised. */
    @Before
    @After
    public void reset() {
        FreshStartApplication.newTracker();
    }

    private void initTrackerAndTrackAClick(boolean withConfig) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        Tracker.Builder builder = new Tracker.Builder(app);
        builder.setAppKey(server.url() + TrackerEndpoints.EVENTS);
        builder.setConfigUrl(withConfig ? server.url() + TrackerEndpoints.TRACK_CONFIG : null);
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

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void eventReachesServerAsGzipBatchAndConfigIsApplied() throws Exception {
        endpoints.trackConfig = "{\"global_period\":40,\"ubt_v4_strategy\":{\"default\":{\"threshold\":1},"
                + "\"ph\":{\"threshold\":7,\"upload_interval\":10,\"enable\":true,\"shouldUpload\":true}}}";
        initTrackerAndTrackAClick(true);
        UploadConfig strategy = TrackerHolder.getStrategy().strategies.get(1);

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        await(() -> strategy.getBatchSize() == 7);
        await(() -> TrackerHolder.getPrefsHolder().getSp().getString("SeaBank_TRACKER_CONFIG_KEY", null) != null);
        activity.pause().stop();
        await(() -> endpoints.events.size() == 1);

        assertTrue(endpoints.fingerprints.get(0).startsWith("a1b2"));
        assertEquals("gzip", endpoints.encodings.get(0));
        assertEquals("click", endpoints.events.get(0).get("operation").getAsString());
        assertEquals("home", endpoints.events.get(0).get("page_type").getAsString());
    }

    @Test
    public void failedSendHalvesTheBatchAndSlowsTheFlushUntilASendSucceeds() throws Exception {
        server.register("POST", TrackerEndpoints.EVENTS, request -> StubServer.Response.status(500));
        initTrackerAndTrackAClick(false);
        UploadConfig strategy = TrackerHolder.getStrategy().strategies.get(1);
        Tracker.Companion.getInstance().submitReport();
        await(() -> TrackerHolder.flusher.period == 80);
        assertEquals(50, strategy.getQueueLimit());
        assertEquals(20, strategy.getFlushThreshold());

        endpoints = TrackerEndpoints.register(server);
        Tracker.Companion.getInstance().submitReport();
        await(() -> TrackerHolder.flusher.period == 40);
        assertEquals(100, strategy.getQueueLimit());
        assertEquals(10, strategy.getFlushThreshold());
        assertEquals(1, endpoints.events.size());
    }
}
