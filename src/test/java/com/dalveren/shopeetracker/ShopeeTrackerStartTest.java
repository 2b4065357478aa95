package com.dalveren.shopeetracker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalveren.shopeetracker.config.UbtaBlackListHandler;
import com.dalveren.stubserver.StubServer;
import com.dalveren.stubserver.TrackerEndpoints;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopeeTrackerStartTest {

    @BeforeClass
    public static void server() throws Exception {
        // before the app starts: the server setting (app.server.url) is read by the tracker's init
        UbtaBlackListTest.newProcess();
        TrackerEndpoints endpoints = TrackerEndpoints.register(StubServer.get());
        endpoints.ubtaVersion = "s1";
        endpoints.ubtaList = JsonParser.parseString("[{\"app_id\":1,\"operation\":\"share\",\"type\":\"sheet\"}]").getAsJsonArray();
    }

    @Test
    public void theStartInitsTheTrackerWhichFetchesTheBlacklistFromTheServerSetting() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), ShopeeTracker.getInstance().getContext());
        UbtaBlackListHandler.INSTANCE.setFetchRemotePeriod(0);
        UbtaBlackListHandler.INSTANCE.request();
        for (int i = 0; i < 100 && !UbtaBlackListHandler.INSTANCE.checkIfForbidden("share", "sheet", null, null); i++) {
            Thread.sleep(100);
        }
        assertTrue(UbtaBlackListHandler.INSTANCE.checkIfForbidden("share", "sheet", null, null));
        assertFalse(UbtaBlackListHandler.INSTANCE.checkIfForbidden("share", "link", null, null));
    }
}
