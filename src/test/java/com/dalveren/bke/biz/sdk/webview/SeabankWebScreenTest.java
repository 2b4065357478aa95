package com.dalveren.bke.biz.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;
import com.dalveren.web.sdk.bridge.internal.WebBridge;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bank's web page opens by its route and loads the address that the route's data names; the
 * page reaches the bridges that the screen registers.
 */
@RunWith(RobolectricTestRunner.class)
public class SeabankWebScreenTest {

    @Test
    public void appWebRouteLoadsTheGivenPage() {
        Navigator navigator = ProviderRegistry.init(RuntimeEnvironment.getApplication()).getNavigator();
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

    @Test
    public void thePageReachesItsBridgesAndNavigatesThroughThem() {
        Navigator navigator = ProviderRegistry.init(RuntimeEnvironment.getApplication()).getNavigator();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject data = new JsonObject();
        data.addProperty("url", "https://bank.example/help/faq");
        navigator.push(from, NavigationPath.fromPath("seabank/app/web"), data);
        SeabankWebActivity screen = Robolectric.buildActivity(SeabankWebActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        WebBridge bridge = (WebBridge) shadowOf((WebView) screen.findViewById(R.id.wv_webview))
                .getJavascriptInterface(WebBridge.JS_INTERFACE);
        assertEquals(java.util.Arrays.asList("networkFetch", "userInfo", "navigate", "openExternalLink"),
                bridge.getModuleNames());

        // the page asks for another bank web page through its "navigate" bridge
        bridge.postMessage("{\"handlerName\":\"navigate\",\"callbackId\":\"1\","
                + "\"data\":{\"url\":\"n/seabank/app/web?url=https://bank.example/rates\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SeabankWebActivity.class.getName(), next.getComponent().getClassName());
        SeabankWebActivity second = Robolectric.buildActivity(SeabankWebActivity.class, next).setup().get();
        assertEquals("https://bank.example/rates",
                shadowOf((WebView) second.findViewById(R.id.wv_webview)).getLastLoadedUrl());
    }
}
