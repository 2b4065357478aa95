package com.dalveren.shopeetracker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dalveren.shopeetracker.config.UbtaBlackListHandler;
import com.dalveren.shopeetracker.data.CacheManager;
import com.dalveren.shopeetracker.utils.HttpClientHelper;
import com.dalveren.stubserver.StubServer;
import com.dalveren.stubserver.TrackerEndpoints;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UbtaBlackListTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The blacklist as a new process has it: none loaded, never fetched. (An earlier test in the
     * same JVM leaves its list, and its fetch time on a clock that Robolectric starts again.)
     */
    static void newProcess() throws ReflectiveOperationException {
        for (String name : new String[] {"ubtaBlackList", "preFetchTime", "isQuerying"}) {
            Field field = UbtaBlackListHandler.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(UbtaBlackListHandler.INSTANCE, name.equals("ubtaBlackList") ? null : name.equals("isQuerying") ? (Object) false : (Object) 0L);
        }
        UbtaBlackListHandler.INSTANCE.setFetchRemotePeriod(20 * 60);
    }

    @Test
    public void cachedListLoadsOnForegroundAndFetchReplacesIt() throws Exception {
        newProcess();
        StubServer server = StubServer.get();
        server.register("GET", TrackerEndpoints.UBTA_CONFIG, request -> StubServer.Response.status(500));
        HttpClientHelper.setClient(new OkHttpClient.Builder().addInterceptor(server.redirectInterceptor()).build());
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("shopee_tracker_cache", Context.MODE_PRIVATE).edit()
                .putString("UBTA_BLACK_LIST_VALUE", "[{\"app_id\":5,\"operation\":\"click\",\"type\":\"button\",\"view_class\":\"\",\"request_type\":\"\"}]")
                .putString("UBTA_BLACK_LIST_VERSION", "v1").commit();

        ShopeeTracker.init(app, new ShopeeTracker.TrackingMeta(5));
        assertFalse(UbtaBlackListHandler.INSTANCE.checkIfForbidden("click", "button", null, null));
        Robolectric.buildActivity(Activity.class).setup();
        await(() -> UbtaBlackListHandler.INSTANCE.checkIfForbidden("click", "button", null, null));
        assertFalse(UbtaBlackListHandler.INSTANCE.checkIfForbidden("click", "link", null, null));

        TrackerEndpoints endpoints = TrackerEndpoints.register(server);
        endpoints.ubtaVersion = "v2";
        endpoints.ubtaList = JsonParser.parseString("[{\"app_id\":5,\"operation\":\"view\",\"type\":\"page\"}]").getAsJsonArray();
        UbtaBlackListHandler.INSTANCE.setFetchRemotePeriod(0);
        UbtaBlackListHandler.INSTANCE.request();
        await(() -> UbtaBlackListHandler.INSTANCE.checkIfForbidden("view", "page", null, null));
        assertFalse(UbtaBlackListHandler.INSTANCE.checkIfForbidden("click", "button", null, null));
        // the version is written after the list is taken, on the call's thread
        await(() -> "v2".equals(CacheManager.querySPString("UBTA_BLACK_LIST_VERSION")));
    }
}
