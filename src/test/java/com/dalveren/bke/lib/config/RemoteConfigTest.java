package com.dalveren.bke.lib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.INetAdapterHandler;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.storage.StorageManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void highConfigIsFetchedMergedWithWhatIsHeldCachedAndAnnounced() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().initFirst(app, app);
        StorageManager.getInstance().initMmkv(app);
        StubServer server = StubServer.get();
        String[] answer = {"{\"banking_ser_config\":{\"ssl_max_fail_times\":3}}"};
        List<String> bodies = new ArrayList<>();
        server.register("POST", "/dynamic-config/v1/getNewHighLevelConfig", request -> {
            bodies.add(request.body);
            return StubServer.Response.json("{\"code\":\"0\",\"msg\":\"ok\",\"data\":" + answer[0] + "}");
        });
        INetAdapterHandler net = AdapterCore.getNetAdapterHandler();
        try {
            check(server, answer, bodies);
        } finally {
            AdapterCore.adaptNet(net);
        }
    }

    private void check(StubServer server, String[] answer, List<String> bodies) throws Exception {
        // the bank plugin's start fixed the config URLs on the bank's host: the client sends them to the stand-in
        Retrofit retrofit = ApiGenerator.getsRetrofit(server.url() + "/",
                new OkHttpClient.Builder().addInterceptor(server.redirectInterceptor()).build());
        AdapterCore.adaptNet((INetAdapterHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{INetAdapterHandler.class},
                (p, m, a) -> m.getName().equals("adaptRetrofit") ? retrofit
                        : m.getReturnType() == int.class ? 0 : null));

        ConfigManager manager = ConfigManager.getInstance().initConfigClass(HighConfigResp.class, HighConfigResp.class);
        manager.setGetDFPRetryCount(1);
        List<Integer> refreshed = new ArrayList<>();
        manager.addListener("test", refreshed::add);
        // a listener may leave in its refresh, as the facial-model task does on its high config
        manager.addListener("leaver", type -> manager.removeListener("leaver"));

        sync(manager);
        answer[0] = "{\"banking_log_config\":{\"logLevel\":2}}";
        sync(manager);

        HighConfigResp config = (HighConfigResp) manager.getHighConfig();
        assertEquals(Integer.valueOf(3), config.banking_ser_config.ssl_max_fail_times);    // kept from the first answer
        assertEquals(2, config.banking_log_config.logLevel);
        assertTrue(new JSONObject(manager.getConfigFromCache(ConfigManager.TYPE_HIGH)).has("banking_ser_config"));
        assertTrue(refreshed.contains(ConfigManager.TYPE_HIGH));
        assertFalse("only the high tier changed", refreshed.contains(ConfigManager.TYPE_DEFAULT));
        // the second request tells the server the modules already held
        assertTrue(bodies.get(1).contains("banking_ser_config"));
    }

    private static void sync(ConfigManager manager) throws InterruptedException {
        boolean[] done = {false};
        manager.syncConfig(ConfigManager.TYPE_HIGH, new ConfigManager.Callback() {
            @Override public void onFailed() { done[0] = true; }
            @Override public void onSuccess() { done[0] = true; }
        });
        for (int i = 0; i < 500 && !done[0]; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done[0]);
    }
}
