package com.dalveren.live.livewrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveren.app.abtest.ABTestingConfig;
import com.dalveren.app.react.ReactManager;
import com.dalveren.app.web.WebRegister;
import com.dalveren.base.ProviderRegistry;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.live.livewrapper.abtest.LiveAbTestManager;
import com.dalveren.live.livewrapper.network.preload.LivePreloadManager;
import com.dalveren.live.livewrapper.provider.LiveServiceImpl;
import com.dalveren.live.livewrapper.provider.LiveWrapperProvider;
import com.dalveren.live.livewrapper.provider.SZLiveServiceHelper;
import com.dalveren.live.livewrapper.rn.LiveReactPackage;
import com.dalveren.live.livewrapper.rn.livevideo.LiveVideoViewManager;
import com.dalveren.live.livewrapper.servicerouter.LiveStreamingService;
import com.dalveren.stubserver.StubServer;
import com.dalveren.sz.serviceinterface.LiveServiceInterface;
import com.dalveren.web.sdk.bridge.internal.WebBridge;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWrapperProviderTest {

    /** A new process: no experiment read, no fetch started, no preload or pre-request yet. */
    @Before
    public void newProcess() throws Exception {
        for (Field field : new Field[] {LiveAbTestManager.class.getDeclaredField("variants"),
                SZLiveServiceHelper.class.getDeclaredField("preRequestState")}) {
            field.setAccessible(true);
            field.set(null, field.getType() == int.class ? (Object) 0 : null);
        }
        LiveAbTestManager.isFetchStarted = false;
        LivePreloadManager.isPreloadActive = false;
    }

    @After
    public void tearDown() {
        LiveWrapper.setLiveService(null);
    }

    @Test
    public void providerJoinsReactHostWebBridgesAndServiceRouter() {
        Application app = RuntimeEnvironment.getApplication();
        ProviderRegistry registry = ProviderRegistry.init(app);
        assertEquals(1, registry.getProviders(LiveWrapperProvider.class).size());
        assertTrue(ServiceRouter.INSTANCE.get(LiveServiceInterface.class) instanceof LiveServiceImpl);

        boolean livePackage = false;
        boolean videoView = false;
        ReactApplicationContext reactContext = new ReactApplicationContext(app);
        for (ReactPackage p : ReactManager.init(app).getPackages()) {
            livePackage |= p instanceof LiveReactPackage;
            if (!(p.getClass().getEnclosingClass() == ReactManager.class)) {
                continue; // the providers' view managers come as a package of the host
            }
            for (ViewManager manager : p.createViewManagers(reactContext)) {
                videoView |= manager instanceof LiveVideoViewManager;
            }
        }
        assertTrue(livePackage);
        assertTrue(videoView);

        // a web page's call: without the live SDK it answers -1, once the SDK is registered it gets the call
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebBridge bridge = WebRegister.createBridge(activity);
        List<Object> answers = new ArrayList<>();
        assertTrue(bridge.call("liveStreaming", "{}", answers::add));
        assertEquals(-1, ((JsonObject) answers.get(0)).get("error").getAsInt());

        List<String> calls = new ArrayList<>();
        ServiceRouter.INSTANCE.registerInstance(LiveStreamingService.class, (LiveStreamingService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{LiveStreamingService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onWebBridgeCall")) {
                        calls.add(args[1] + " " + args[2]);
                    }
                    return null;
                }));
        assertTrue(bridge.call("liveStreamingPage", "{\"a\":1}", answers::add));
        assertEquals("[liveStreamingPage {\"a\":1}]", calls.toString());
    }

    @Test
    public void launchPreRequestSendsStoredTabDataOnceAndKeepsThePlayList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = new StubServer();
        List<StubServer.Request> requests = new ArrayList<>();
        server.register("POST", "/api/live/default_tab_playlist", request -> {
            requests.add(request);
            return StubServer.Response.json("{\"err_code\":0,\"data\":{\"list\":[{\"session_id\":7}]}}");
        });
        server.start();
        try {
            LiveTabConfig config = storeLiveTab(server);

            SZLiveServiceHelper.preBuildLiveConnection(app);
            // the switch is off after one request: a second start sends nothing
            assertFalse(config.getDefaultLiveTabEnable().get());
            SZLiveServiceHelper.preBuildLiveConnection(app);
            assertEquals(1, requests.size());
            assertEquals("SPC_U=1", requests.get(0).header("Cookie"));
            assertEquals("platform=android", requests.get(0).header("client-info"));
            JsonObject body = JsonParser.parseString(requests.get(0).body).getAsJsonObject();
            assertEquals("dev1", body.get("device_id").getAsString());
            assertTrue(body.get("ctx_id").getAsString().startsWith("dev1-"));

            SZLiveServiceHelper.waitForPreRequestData(new SZLiveServiceHelper.PreRequestListener() {
            });
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(LivePreloadManager.playList);
            assertEquals(7, LivePreloadManager.playList.list.get(0).get("session_id").getAsInt());
        } finally {
            server.stop();
        }
    }

    /** The live tab's stored pre-request, to the server's play list. */
    private static LiveTabConfig storeLiveTab(StubServer server) {
        LiveTabConfig config = LiveWrapper.getDependencies().getLiveTabConfig();
        config.setDefaultLiveTabEnable(true);
        config.getDefaultLiveTabDeviceId().set("dev1");
        config.getDefaultLiveTabClientInfo().set("platform=android");
        config.getDefaultLiveTabCookie().set("SPC_U=1");
        config.getDefaultLiveTabRequestApi().set(server.url() + "/api/live/default_tab_playlist");
        return config;
    }

    @Test
    public void firstPostLaunchSendsThePreRequestWhenTheStoredExperimentHasItOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = new StubServer();
        List<StubServer.Request> requests = new ArrayList<>();
        server.register("POST", "/api/live/default_tab_playlist", request -> {
            requests.add(request);
            return StubServer.Response.json("{\"err_code\":0,\"data\":{\"list\":[]}}");
        });
        server.start();
        try {
            new ABTestingConfig(app).setExperimentValue("android.live_pre_request", "1");
            storeLiveTab(server);

            ProviderRegistry.get().notifyPostLaunchTask();
            for (int i = 0; i < 300 && requests.isEmpty(); i++) {
                Thread.sleep(10);
            }
            assertEquals(1, requests.size());
        } finally {
            server.stop();
        }
    }
}
