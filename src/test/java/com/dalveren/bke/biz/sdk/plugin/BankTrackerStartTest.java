package com.dalveren.bke.biz.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.sdk.tracker.ShopeeTrackerSDK;
import com.dalveren.seabanktracker.Tracker;
import com.dalveren.seabanktracker.TrackerHolder;
import com.dalveren.seabanktracker.config.ConfigManager;
import com.dalveren.stubserver.StubServer;
import com.dalveren.stubserver.TrackerEndpoints;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;


/**
 * The app's start runs the bank SDK's InitTrackingTask, which initialises the bank's tracker
 * (ShopeeTrackerSDK, Tracker.initialize); an event posted through it reaches the tracker server
 * (the stand-in server, which the server setting makes the bank's tracking host).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class BankTrackerStartTest {
    private static TrackerEndpoints endpoints;

    /** Before the app starts: the server setting (app.server.url) gives the bank its tracking host. */
    @BeforeClass
    public static void server() throws Exception {
        endpoints = TrackerEndpoints.register(StubServer.get());
    }

    @Test
    public void theStartInitsTheBankTrackerAndAnEventReachesTheServer() throws Exception {
        assertTrue(SeaBankSDK.getInstance().hasInit());
        Tracker tracker = Tracker.instance;
        assertNotNull("the start did not initialise the bank's tracker", tracker);
        assertNotNull(tracker.payloadProvider);
        assertTrue(tracker.appKey.endsWith(TrackerEndpoints.EVENTS));

        // a device has an Android id (the event's fingerprint); Robolectric's settings have none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");

        ShopeeTrackerSDK.customPost("bank_home", null, "login", ShopeeTrackerSDK.OPERATION.CLICK,
                Collections.singletonMap("k", "v"));
        TrackerHolder.getExecutorManager().getSingleExecutor().submit(() -> { }).get();
        TrackerHolder.getExecutorManager().getSecondaryExecutor().submit(() -> { }).get();
        tracker.submitReport();
        for (int i = 0; i < 100 && endpoints.events.isEmpty(); i++) {
            Thread.sleep(100);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            if (i % 20 == 5) tracker.submitReport();
        }
        assertEquals(1, endpoints.events.size());
        assertEquals("bank_home", endpoints.events.get(0).get("page_type").getAsString());
    }

    /** The first screen that starts has the bank tracker fetch its remote config from the server. */
    @Test
    public void theFirstScreenHasTheBankTrackerReadItsConfig() throws Exception {
        endpoints.trackConfig = "{\"global_batch_size\":77,\"global_period\":40}";
        Robolectric.buildActivity(Activity.class).setup();
        ConfigManager config = TrackerHolder.config;
        for (int i = 0; i < 100 && !config.getFromRemote(); i++) {
            Thread.sleep(50);
        }
        assertEquals(77, config.getConfig().getGlobalBatchSize());
    }
}
