package com.dalveren.addon.widgetcheckin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalveren.addon.widgetcheckin.bridge.react.RNWidgetCheckInModule;
import com.dalveren.addon.widgetcheckin.impl.CheckInWidgetReceiver;
import com.dalveren.ph.R;
import com.dalveren.react.sdk.ReactTestHost;
import com.dalveren.react.sdk.ReactTestHost.HostActivity;
import com.dalveren.react.sdk.ReactTestHost.TestPromise;
import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.network.request.auth.EmailLoginRequest;
import com.dalveren.app.ui.base.LogoutHandler;
import com.dalveren.stubserver.AuthEndpoints;
import com.dalveren.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WidgetCheckInTest {

    private final ReactTestHost host = new ReactTestHost();

    private String shown(HostActivity activity, int id) {
        View view = CheckInWidgetReceiver.Companion.render(activity).apply(activity, new FrameLayout(activity));
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void checkInDataIsShownOnceTheUserIsLoggedIn() throws Exception {
        HostActivity activity = host.showHost();
        RNWidgetCheckInModule widget = host.module("GAWidgetCheckIn");

        TestPromise update = new TestPromise();
        widget.updateCheckInWidgetData("{\"title\":\"Day 3\",\"subtitle\":\"Check in for 5 coins\"}", update);
        assertEquals("{\"error\":0}", update.await());
        assertEquals("Log in to check in", shown(activity, R.id.widget_check_in_subtitle));

        // the user signs in with a password on a device the account knows
        AuthEndpoints.register(StubServer.get()).addAccount("ana@example.com", "secret1").trustedDevices
                .add(ShopeeApplication.get().getAppComponent().deviceStore().getDeviceId());
        new EmailLoginRequest().send("ana@example.com", "secret1", "r1");
        for (int i = 0; i < 200 && !Boolean.TRUE.equals(WidgetCacheManager.INSTANCE.getDataStore().getBoolean("isLoggedIn")); i++) {
            Thread.sleep(10);
        }
        assertEquals("Day 3", shown(activity, R.id.widget_check_in_title));
        assertEquals("Checked in today", shown(activity, R.id.widget_check_in_subtitle));

        new LogoutHandler().logout();
        for (int i = 0; i < 200 && !Boolean.FALSE.equals(WidgetCacheManager.INSTANCE.getDataStore().getBoolean("isLoggedIn")); i++) {
            Thread.sleep(10);
        }
        assertEquals("Log in to check in", shown(activity, R.id.widget_check_in_subtitle));
    }

    @Test
    public void installIsRefusedWhereTheLauncherCantPinWidgets() throws Exception {
        HostActivity activity = host.showHost();
        RNWidgetCheckInModule widget = host.module("GAWidgetCheckIn");

        TestPromise supported = new TestPromise();
        widget.isSupportedInstallingWidget(supported);
        assertEquals("{\"error\":0,\"data\":{\"isSupported\":false}}", supported.await());
        TestPromise install = new TestPromise();
        widget.installCheckInWidget("{\"title\":\"Day 1\"}", install);
        assertEquals("{\"error\":1,\"errorMessage\":\"widget not supported\"}", install.await());

        Shadows.shadowOf(AppWidgetManager.getInstance(activity)).setRequestPinAppWidgetSupported(true);
        TestPromise pinned = new TestPromise();
        widget.installCheckInWidget("{\"title\":\"Day 1\"}", pinned);
        assertEquals("{\"error\":0,\"data\":{\"isInstalled\":false}}", pinned.await());

        TestPromise bad = new TestPromise();
        widget.installCheckInWidget("[", bad);
        assertTrue(String.valueOf(bad.await()).startsWith("{\"error\":1"));
    }
}
