package com.dalveren.bke.biz.auth.videoauth.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.sdk.route.EkycKtpRoute;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.IAppEnvHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IRouterAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IUserHandler;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;
import com.dalveren.navigator.routing.RouteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** The ID-photo screen opens by its route and runs on the implementation that the auth module registers. */
@RunWith(RobolectricTestRunner.class)
public class KtpCameraScreenTest {

    @Test
    public void takeCertificatePhotoRouteOpensTheCameraOnTheAuthImplementation() {
        // the bank plugin hands the SDK its router, environment and the host's user before a bank
        // page opens: here handlers that answer nothing, and nobody logged in
        AdapterCore.adaptRouter(inert(IRouterAdapterHandler.class));
        AdapterCore.adaptAppEnv(inert(IAppEnvHandler.class));
        AdapterCore.adaptUserHandler(inert(IUserHandler.class));
        Navigator navigator = ProviderRegistry.init(RuntimeEnvironment.getApplication()).getNavigator();
        // the bank plugin's provider adds its routes at start once it is in the build
        if (navigator.findRoute(new RouteInfo("n/seabank/me/takecertificatephoto")) == null) {
            navigator.addRoute(new EkycKtpRoute());
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(navigator.push(from, NavigationPath.fromPath("seabank/me/takecertificatephoto")));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(KtpCameraActivity.class.getName(), started.getComponent().getClassName());

        // without the auth module's implementation the screen closes at once
        if (SPIManager.get().getService(IKtpCameraActivity.class) == null) {
            assertTrue(Robolectric.buildActivity(KtpCameraActivity.class, started).create().get().isFinishing());
        }

        SeaBankSDK.getInstance().registerBizLifeCycle();
        assertNotNull(SPIManager.get().getService(IKtpCameraActivity.class));
        assertNotNull(SPIManager.get().getService(IAddressProofActivity.class));
        KtpCameraActivity screen = Robolectric.buildActivity(KtpCameraActivity.class, started).setup().get();
        assertFalse(screen.isFinishing());
        assertNotNull(screen.bottomLayoutBinding);
    }

    private static <T> T inert(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            Class<?> r = m.getReturnType();
            if (r == boolean.class) {
                return false;
            }
            return r.isPrimitive() && r != void.class ? (r == long.class ? (Object) 0L : r == float.class ? (Object) 0f : (Object) 0) : null;
        }));
    }
}
