package com.dalveren.tracking.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.stubserver.StubServer;
import com.dalveren.stubserver.TrackerEndpoints;
import com.dalveren.tracking.config.TrackConfig;
import com.dalveren.tracking.config.TrackServer;
import com.dalveren.tracking.model.ErrorEvent;
import com.dalveren.tracking.model.performance.PerformanceEvent;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackContentProviderTest {
    private StubServer server;
    private TrackerEndpoints endpoints;

    @Before
    public void startServer() throws Exception {
        server = StubServer.get();
        endpoints = TrackerEndpoints.register(server);
    }

    @Test
    public void eventsInsertedThroughTheProviderAreUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = server.url() + TrackerEndpoints.TRACKING;
        TrackContentProvider.init(app, TrackConfig.newBuilder(app).setTrackId("t1")
                .setTrackServer(new TrackServer(url)).build());
        TrackContentProvider.track(app, "t1", new ErrorEvent("pay").errorCode(7));
        PerformanceEvent load = PerformanceEvent.create(5).operation("load");
        TrackContentProvider.trackTimerStart(app, "t1", load);
        TrackContentProvider.trackTimerEnd(app, "t1", load);
        TrackManager.get("t1").flush();

        for (int i = 0; i < 100 && endpoints.trackedEvents.size() < 2; i++) Thread.sleep(100);
        assertEquals(2, endpoints.trackedEvents.size());
        JsonObject error = endpoints.trackedEvents.get(0).getAsJsonObject("data");
        assertEquals("pay", error.get("action").getAsString());
        assertEquals(7, error.get("code").getAsInt());
        assertTrue(endpoints.trackedEvents.get(1).has("duration"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void configWithoutServerIsRejected() {
        TrackConfig.newBuilder(RuntimeEnvironment.getApplication()).setTrackId("t2").build();
    }
}
