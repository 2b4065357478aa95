package com.dalveren.react.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalveren.addon.userinfo.bridge.react.RNUserInfoModule;
import com.dalveren.addon.customeventfeatures.bridge.react.RNCustomEventFeaturesModule;
import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.infra.tracker.tracking.TransferTimingTracker;
import com.dalveren.app.data.store.UserStore;
import com.dalveren.app.network.request.auth.EmailLoginRequest;
import com.dalveren.stubserver.AuthEndpoints;
import com.dalveren.react.sdk.ReactTestHost.TestPromise;
import com.dalveren.react.sdk.bridge.modules.app.deviceinfo.UploadDeviceInfoModule;
import com.dalveren.react.sdk.bridge.modules.app.event.EventSubscriberModule;
import com.dalveren.react.sdk.bridge.modules.ui.video.VideoPlayerModule;
import com.dalveren.addon.printer.bridge.react.RNPrinterModule;
import com.dalveren.addon.printer.impl.PrintActivity;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import com.dalveren.sdk.EventCenter;
import org.robolectric.Shadows;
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
    public void userInfoAnswersTheSessionOfAPasswordLogin() throws Exception {
        ShopeeApplication app = (ShopeeApplication) RuntimeEnvironment.getApplication();
        RNUserInfoModule userInfo = host.module("GAUserInfo");
        UserStore store = app.getUserComponent().userStore();
        TestPromise out = new TestPromise();
        userInfo.getAccountInfo(null, out);
        assertEquals("{\"code\":1,\"message\":\"not logged in\"}", out.await());

        AuthEndpoints auth = AuthEndpoints.register(StubServer.get());
        auth.addAccount("ana@example.com", "secret1").trustedDevices.add(app.getAppComponent().deviceStore().getDeviceId());
        new EmailLoginRequest().send("ana@example.com", "secret1", "r1");
        for (int i = 0; i < 500 && !store.getUserInfo().isLoggedIn(); i++) {
            Thread.sleep(10);
        }
        TestPromise session = new TestPromise();
        userInfo.getUserSession(session);
        assertEquals("{\"code\":0,\"data\":\"" + store.getSessionToken() + "\"}", session.await());
        assertFalse(store.getSessionToken().isEmpty());
        TestPromise password = new TestPromise();
        userInfo.hasPassword(password);
        assertEquals("{\"code\":0,\"hasPassword\":1}", password.await());
        TestPromise nonce = new TestPromise();
        userInfo.requestLoginNonce(null, nonce);
        String nonceAnswer = String.valueOf(nonce.await());
        assertTrue(nonceAnswer, nonceAnswer.matches("\\{\"data\":\\{\"code\":0,\"nonce\":\"[0-9a-f]{32}\"},\"code\":0}"));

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
        TestPromise unreadable = new TestPromise();
        events.subscribe("[\"cartChanged\"]", unreadable);
        assertTrue(String.valueOf(unreadable.await()).startsWith("{\"error\":1,"));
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

    @Test
    public void youtubeVideoOpensInTheYoutubeAppForTheHostScreen() throws Exception {
        ReactTestHost.HostActivity activity = host.showHost();
        VideoPlayerModule video = host.module("GAVideoPlayer");

        TestPromise open = new TestPromise();
        video.openYoutubeVideo(7, "{\"videoId\":\"abc\"}", open);
        assertEquals("{\"error\":0}", open.await());
        assertEquals("vnd.youtube:abc", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());

        TestPromise missing = new TestPromise();
        video.openYoutubeVideo(7, "{}", missing);
        assertEquals("{\"error\":1,\"errorMessage\":\"videoId is missing\"}", missing.await());
    }

    @Test
    public void printAnswersWhenThePrintScreenComesBack() throws Exception {
        ReactTestHost.HostActivity activity = host.showHost();
        RNPrinterModule printer = host.module("GAPrint");

        TestPromise printed = new TestPromise();
        printer.printDocument(7, "{\"url\":\"/data/doc.pdf\",\"jobName\":\"Invoice\"}", printed);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PrintActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("file:///data/doc.pdf", started.intent.getDataString());
        host.context.onActivityResult(activity, started.requestCode, Activity.RESULT_OK, null);
        assertEquals("{\"error\":0,\"errorMessage\":\"\"}", printed.await());

        TestPromise failed = new TestPromise();
        printer.printDocument(7, "{\"url\":\"/data/gone.pdf\"}", failed);
        started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        host.context.onActivityResult(activity, started.requestCode, Activity.RESULT_CANCELED,
                new Intent().putExtra(PrintActivity.EXTRA_ERROR, "no such file"));
        assertEquals("{\"error\":3,\"errorMessage\":\"no such file\"}", failed.await());

        TestPromise invalid = new TestPromise();
        printer.printDocument(7, "[", invalid);
        assertEquals("{\"error\":1,\"errorMessage\":\"Invalid request params\"}", invalid.await());
    }

    @Test
    public void turningTheScreenKeepsThePrintScreenThatThePrintJobFinishes() {
        ReactTestHost.HostActivity activity = host.showHost();
        RNPrinterModule printer = host.module("GAPrint");
        printer.printDocument(7, "{\"url\":\"/data/doc.pdf\"}", new TestPromise());
        Intent started = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<PrintActivity> controller = Robolectric.buildActivity(PrintActivity.class, started).setup();
        PrintActivity shown = controller.get();

        Configuration turned = new Configuration(shown.getResources().getConfiguration());
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        assertSame(shown, controller.get());
        assertFalse(shown.isDestroyed());
    }
}
