package com.dalveren.bke.biz.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.biz.sdk.route.SeaBankWebRoute;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.IAppEnvHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IRouterAdapterHandler;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;
import com.dalveren.navigator.routing.RouteInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** The bank's web page opens by its route and loads the address that the route's data names. */
@RunWith(RobolectricTestRunner.class)
public class SeabankWebScreenTest {

    @Test
    public void appWebRouteLoadsTheGivenPage() {
        // the bank plugin hands the SDK its router and environment before a bank page opens
        AdapterCore.adaptRouter(inert(IRouterAdapterHandler.class));
        AdapterCore.adaptAppEnv(inert(IAppEnvHandler.class));
        Navigator navigator = ProviderRegistry.init(RuntimeEnvironment.getApplication()).getNavigator();
        // the bank plugin's provider adds its routes at start once it is in the build
        if (navigator.findRoute(new RouteInfo("n/seabank/app/web")) == null) {
            navigator.addRoute(new SeaBankWebRoute());
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject data = new JsonObject();
        data.addProperty("url", "https://bank.example/help/faq");
        data.addProperty("webTitle", "Help");
        assertTrue(navigator.push(from, NavigationPath.fromPath("seabank/app/web"), data));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(SeabankWebActivity.class.getName(), started.getComponent().getClassName());

        SeabankWebActivity screen = Robolectric.buildActivity(SeabankWebActivity.class, started).setup().get();
        WebView web = screen.findViewById(R.id.wv_webview);
        assertEquals("https://bank.example/help/faq", shadowOf(web).getLastLoadedUrl());
    }

    private static <T> T inert(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> m.getReturnType() == boolean.class ? (Object) false : m.getReturnType() == int.class ? (Object) 0 : null));
    }
}
