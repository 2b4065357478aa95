package com.dalveren.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalveren.app.safemode.SafeMode;
import com.dalveren.app.ui.home.handler.BackPressHandler;
import com.dalveren.app.ui.home.handler.DREHomeHandler;
import com.dalveren.app.ui.home.handler.DimOverlayHandler;
import com.dalveren.app.ui.home.handler.HomeHandler;
import com.dalveren.app.ui.home.handler.InstallReferrerHandler;
import com.dalveren.app.ui.home.handler.IntentHandler;
import com.dalveren.app.ui.home.handler.LoginRedirectHandler;
import com.dalveren.app.ui.home.handler.OverlayStateHandler;
import com.dalveren.app.ui.home.handler.ReactBridgeHandler;
import com.dalveren.app.ui.home.handler.TabIconHandler;
import com.dalveren.app.ui.home.handler.TabJumpHandler;
import com.dalveren.app.ui.proxy.ProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void handlersAreRegisteredInTheirOrderAndEndWithHome() {
        ActivityController<HomeActivity_> controller =
                Robolectric.buildActivity(HomeActivity_.class, HomeActivity_.intent(app).get()).setup();
        HomeActivity home = controller.get();
        List<Class<?>> order = new ArrayList<>();
        for (HomeHandler h : home.getHandlerRegistry().getHandlers()) {
            order.add(h.getClass());
        }
        assertEquals(Arrays.<Class<?>>asList(BackPressHandler.class, InstallReferrerHandler.class, IntentHandler.class,
                ReactBridgeHandler.class, DREHomeHandler.class, TabJumpHandler.class, DimOverlayHandler.class,
                OverlayStateHandler.class, TabIconHandler.class, LoginRedirectHandler.class), order);

        controller.pause().stop().destroy();
        assertTrue(home.getHandlerRegistry().getHandlers().isEmpty());
        assertNull(home.getHomeView());
    }

    @Test
    public void safeModeFinishesHomeAndTheLauncherWithoutSettingThemUp() {
        SafeMode.setSafeMode(app, true);
        // An activity that finishes in onCreate goes on to onDestroy, never to onStart.
        HomeActivity home = Robolectric.buildActivity(HomeActivity_.class, HomeActivity_.intent(app).get()).create().get();
        assertTrue(home.isFinishing());
        assertNull(home.getHomeView());

        SafeMode.setSafeMode(app, true);
        Intent main = new Intent(Intent.ACTION_MAIN).setClassName(app, ProxyActivity.class.getName());
        ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class, main).create().get();
        assertTrue(proxy.isFinishing());
        // The way out of safe mode: safe mode is left and home is started with the reset notice.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("result_success", next.getStringExtra("safe_mode_extra"));
        assertFalse(SafeMode.isInSafeMode(app));
    }

    @Test
    public void backLeavesHomeOnlyOnASecondPress() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity_.class, HomeActivity_.intent(app).get()).setup().get();
        home.getHomeView().setSelectTab("me");
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
