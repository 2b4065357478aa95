package com.dalveren.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.base.TestFeatureProvider;
import com.dalveren.web.sdk.bridge.internal.BridgeMessage;
import com.dalveren.web.sdk.bridge.internal.WebBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebRegisterTest {
    private Activity activity;

    @Before
    public void setUp() {
        ProviderRegistry registry = ProviderRegistry.init(RuntimeEnvironment.getApplication());
        if (registry.getProviders(TestFeatureProvider.class).isEmpty()) {
            registry.register(TestFeatureProvider.class);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pageCallByNameReachesTheProvidersModule() {
        WebBridge bridge = WebRegister.createBridge(activity);
        WebView webView = new WebView(activity);
        bridge.attach(webView);

        bridge.postMessage("{\"handlerName\":\"echo\",\"data\":{\"text\":\"hi\"},\"callbackId\":\"c1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"callbackId\":\"c1\""));
        assertTrue(script, script.contains("\"echo\":\"hi\""));

        bridge.postMessage("{\"handlerName\":\"echo\",\"data\":{\"text\":\"ok\"},\"callbackId\":null}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"echo\":\"ok\""));
        bridge.onDestroy();
    }

    @Test
    public void unknownBridgeAnswersWithAnError() {
        WebBridge bridge = WebRegister.createBridge(activity);
        List<Object> answers = new ArrayList<>();

        assertFalse(bridge.call("noSuchBridge", "{}", answers::add));

        assertEquals(1, answers.size());
        assertEquals("unknown bridge: noSuchBridge", ((BridgeMessage) answers.get(0)).error);
    }

    @Test
    public void eventsGoToEveryOpenPage() {
        WebBridge bridge = WebRegister.createBridge(activity);
        WebView webView = new WebView(activity);
        bridge.attach(webView);

        WebRegister.sendEvent("app_link_callback", "{}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"eventName\":\"app_link_callback\""));
        bridge.onDestroy();
    }
}
