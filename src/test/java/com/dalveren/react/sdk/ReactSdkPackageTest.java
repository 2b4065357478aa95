package com.dalveren.react.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalveren.addon.application.bridge.react.RNApplicationModule;
import com.dalveren.addon.cookies.bridge.react.RNCookieModule;
import com.dalveren.react.sdk.ReactTestHost.HostActivity;
import com.dalveren.react.sdk.ReactTestHost.TestPromise;
import com.dalveren.react.sdk.bridge.modules.app.statusbar.StatusBarModule;
import com.dalveren.react.sdk.bridge.modules.ui.devicescreen.DeviceScreenModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReactSdkPackageTest {

    private final ReactTestHost host = new ReactTestHost();

    @Test
    public void cookiesSetThroughGACookiesAreReadBackForTheDomain() throws Exception {
        RNCookieModule cookies = host.module("GACookies");
        TestPromise set = new TestPromise();
        cookies.setCookie("shop.example", "{\"name\":\"sid\",\"value\":\"abc\",\"path\":\"/\"}", set);
        assertEquals("{\"result\":1}", set.await());

        TestPromise get = new TestPromise();
        cookies.getCookies("shop.example", get);
        assertEquals("{\"sid\":\"abc\"}", get.await());

        TestPromise bad = new TestPromise();
        cookies.setCookie("shop.example", "not json", bad);
        assertEquals("{\"result\":0}", bad.await());
    }

    @Test
    public void statusBarStyleActsOnlyForTheHostWithTheCallersTag() throws Exception {
        HostActivity activity = host.showHost();
        StatusBarModule statusBar = host.module("GAStatusBar");

        TestPromise other = new TestPromise();
        statusBar.configureStatusBarStyle(8, 0, other);
        TestPromise dark = new TestPromise();
        statusBar.configureStatusBarStyle(7, 0, dark);

        assertEquals("{\"error\":0}", dark.await());
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertEquals(null, other.await());
    }

    @Test
    public void deviceScreenBrightnessIsCheckedAndSetOnTheHostWindow() throws Exception {
        HostActivity activity = host.showHost();
        DeviceScreenModule screen = host.module("GADeviceScreen");

        TestPromise ok = new TestPromise();
        screen.setBrightness(7, "{\"brightness\":0.5}", ok);
        assertEquals("{\"error\":0}", ok.await());
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0f);

        TestPromise tooBright = new TestPromise();
        screen.setBrightness(7, "{\"brightness\":1.5}", tooBright);
        assertTrue(String.valueOf(tooBright.await()).contains("\"error\":1"));
    }

    @Test
    public void applicationAnswersRootAndElapsedTime() throws Exception {
        RNApplicationModule application = host.module("GAApplication");
        TestPromise rooted = new TestPromise();
        application.getJai1br3akOrR00ted(rooted);
        assertEquals("{\"result\":0}", rooted.await());

        TestPromise elapsed = new TestPromise();
        application.getElapsedTimeSinceBoot(elapsed);
        assertTrue(String.valueOf(elapsed.await()).startsWith("{\"error\":0,\"data\":{\"elapsedTime\":"));
    }
}
