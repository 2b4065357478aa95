package com.dalveren.shopeetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dalveren.shopeetracker.config.UbtaBlackListHandler;
import com.dalveren.shopeetracker.data.CacheManager;
import com.dalveren.shopeetracker.utils.HttpClientHelper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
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

    @Test
    public void cachedListLoadsOnForegroundAndFetchReplacesIt() throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String body = reply.get();
            if (body == null) {
                ex.sendResponseHeaders(500, -1);
            } else {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
            }
            ex.close();
        });
        server.start();
        int port = server.getAddress().getPort();
        // the config server of the code is reached on this machine's loopback
        HttpClientHelper.setClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build());
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("shopee_tracker_cache", Context.MODE_PRIVATE).edit()
                .putString("UBTA_BLACK_LIST_VALUE", "[{\"app_id\":5,\"operation\":\"click\",\"type\":\"button\",\"view_class\":\"\",\"request_type\":\"\"}]")
                .putString("UBTA_BLACK_LIST_VERSION", "v1").commit();
        try {
            ShopeeTracker.init(app, new ShopeeTracker.TrackingMeta(5));
            assertFalse(UbtaBlackListHandler.INSTANCE.checkIfForbidden("click", "button", null, null));

            Robolectric.buildActivity(Activity.class).setup();
            await(() -> UbtaBlackListHandler.INSTANCE.checkIfForbidden("click", "button", null, null));
            assertFalse(UbtaBlackListHandler.INSTANCE.checkIfForbidden("click", "link", null, null));

            reply.set("{\"version\":\"v2\",\"data\":[{\"app_id\":5,\"operation\":\"view\",\"type\":\"page\"}]}");
            UbtaBlackListHandler.INSTANCE.setFetchRemotePeriod(0);
            UbtaBlackListHandler.INSTANCE.request();
            await(() -> UbtaBlackListHandler.INSTANCE.checkIfForbidden("view", "page", null, null));
            assertFalse(UbtaBlackListHandler.INSTANCE.checkIfForbidden("click", "button", null, null));
            assertEquals("v2", CacheManager.querySPString("UBTA_BLACK_LIST_VERSION"));
        } finally {
            server.stop(0);
        }
    }
}
