package com.dalveren.react.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.addon.userinfo.bridge.react.RNUserInfoModule;
import com.dalveren.addon.customeventfeatures.bridge.react.RNCustomEventFeaturesModule;
import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.infra.tracker.tracking.TransferTimingTracker;
import com.dalveren.app.data.store.UserInfo;
import com.dalveren.react.sdk.ReactTestHost.TestPromise;
import com.dalveren.react.sdk.bridge.modules.app.deviceinfo.UploadDeviceInfoModule;
import com.dalveren.react.sdk.bridge.modules.app.event.EventSubscriberModule;
import com.dalveren.sdk.EventCenter;
import com.dalveren.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppEventsAndAccountModulesTest {

    private final ReactTestHost host = new ReactTestHost();

    @Test
    public void userInfoAnswersFromTheAppsUserStore() throws Exception {
        ShopeeApplication app = (ShopeeApplication) RuntimeEnvironment.getApplication();
        RNUserInfoModule userInfo = host.module("GAUserInfo");

        app.getUserComponent().userStore().setUserInfo(new UserInfo());
        TestPromise out = new TestPromise();
        userInfo.getAccountInfo(null, out);
        assertEquals("{\"code\":1,\"message\":\"not logged in\"}", out.await());

        app.getUserComponent().userStore().setUserInfo(new UserInfo(42L, "0917"));
        TestPromise in = new TestPromise();
        userInfo.isLoggedIn(in);
        assertEquals("{\"code\":0,\"isLoggedIn\":true}", in.await());

        TestPromise nonce = new TestPromise();
        userInfo.requestLoginNonce(null, nonce);
        assertEquals("{\"code\":2,\"message\":\"login server not reachable\"}", nonce.await());

        TestPromise bind = new TestPromise();
        userInfo.bindThirdParty("not json", bind);
        assertEquals("{\"code\":1}", bind.await());
    }

    @Test
    public void subscribedPagesListenToTheAppEventUntilTheyLeave() throws Exception {
        EventSubscriberModule events = host.module("GAEventSubscriber");
        TestPromise subscribe = new TestPromise();
        events.subscribe("{\"events\":[\"cartChanged\"]}", subscribe);
        assertEquals("{\"error\":0}", subscribe.await());
        assertTrue(EventCenter.getInstance().hasListeners("cartChanged"));

        TestPromise unsubscribe = new TestPromise();
        events.unsubscribe("{\"events\":[\"cartChanged\"]}", unsubscribe);
        assertEquals("{\"error\":0}", unsubscribe.await());
        assertFalse(EventCenter.getInstance().hasListeners("cartChanged"));

        TestPromise none = new TestPromise();
        events.subscribe("{}", none);
        assertEquals("{\"error\":1,\"errorMessage\":\"events are missing\"}", none.await());
    }

    @Test
    public void deviceInfoIsPostedToTheAppsServer() throws Exception {
        AtomicReference<String> posted = new AtomicReference<>();
        StubServer server = StubServer.get();
        server.register("POST", "/api/v4/device/upload_info", request -> {
            posted.set(request.body);
            return StubServer.Response.json("{}");
        });
        server.start();
        UploadDeviceInfoModule deviceInfo = host.module("GADeviceInfo");

        TestPromise upload = new TestPromise();
        deviceInfo.uploadDeviceInfo("{\"scene\":\"login\",\"extra\":{\"page\":\"me\"}}", upload);
        assertEquals("{\"error\":0}", upload.await());
        assertTrue(posted.get(), posted.get().startsWith("{\"page\":\"me\",\"scene\":\"login\",\"brand\":"));
    }

    @Test
    public void transferEventTakesTheNativeTimingsOfItsTransfer() throws Exception {
        RNCustomEventFeaturesModule events = host.module("CustomEventFeatures");
        TransferTimingTracker.start("t1");
        TransferTimingTracker.record("NATIVE_ROUTE", 1000, 1100);
        TransferTimingTracker.record("LOAD_BUNDLE", 1200, 1500);

        TestPromise transfer = new TestPromise();
        events.postCustomEvent("{\"type\":9226,\"dimensions\":[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"g\",\"t1\"],"
                + "\"values\":[0,0,0,0,0,0,0,5,5,5]}", transfer);
        assertTrue(String.valueOf(transfer.await()).contains("\"values\":[0.0,0.0,0.0,0.0,0.0,0.0,0.0,1000.0,300.0,1100.0]"));
        assertEquals(0L, TransferTimingTracker.getTimings().get("LOAD_BUNDLE")[1]);

        TestPromise noType = new TestPromise();
        events.postCustomEvent("{\"values\":[1]}", noType);
        assertTrue(String.valueOf(noType.await()).startsWith("{\"error\":1,\"errorMessage\":\"postCustomEvent failed because event type is null"));
        TestPromise noData = new TestPromise();
        events.postCustomEvent("{\"type\":5}", noData);
        assertTrue(String.valueOf(noData.await()).contains("because data is null"));
    }
}
