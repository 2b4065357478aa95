package com.dalveren.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.app.react.ReactPageActivity;
import com.dalveren.base.ProviderRegistry;
import com.dalveren.base.TestFeatureProvider;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.navigator.interceptor.NavigationInterceptor;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.navigator.routing.RouteInfo;
import com.dalveren.sdk.SdkHostModules;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {
    private Activity activity;
    private Navigator navigator;

    @Before
    public void setUp() {
        ProviderRegistry registry = ProviderRegistry.init(RuntimeEnvironment.getApplication());
        if (registry.getProviders(TestFeatureProvider.class).isEmpty()) {
            registry.register(TestFeatureProvider.class);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        navigator = ServiceRouter.INSTANCE.get(Navigator.class);
    }

    @Test
    public void providersRouteOpensItsScreenWithTheParams() {
        JsonObject params = new JsonObject();
        params.addProperty("from", "test");

        assertTrue(navigator.push(activity, NavigationPath.fromPath("/test/user/login?step=2"), params));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestFeatureProvider.LoginScreen.class.getName(), started.getComponent().getClassName());
        JsonObject data = JsonParser.parseString(started.getStringExtra("PUSH_DATA_KEY")).getAsJsonObject();
        assertEquals("test", data.get("from").getAsString());
        assertEquals("2", data.get("step").getAsString());
    }

    @Test
    public void sdkPluginsPushThroughTheSameRouteTable() {
        // the bank SDK pushes "/user/login" as "n/test/user/login" through the host's navigator module
        assertTrue(SdkHostModules.getInstance().navigatorModule.push(activity,
                com.dalveren.sdk.modules.ui.navigator.NavigationPath.fromPath("n/test/user/login")));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestFeatureProvider.LoginScreen.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void unknownRouteOpensNothing() {
        assertFalse(navigator.push(activity, NavigationPath.fromUrl("n/NO_SUCH_PAGE")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a React Native url is not a native route of the same name: it opens the React page
        assertTrue(navigator.push(activity, NavigationPath.fromUrl("rn/test/user/login")));
        assertEquals(ReactPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interceptorsRewriteOrStopAPush() {
        Navigator own = new Navigator();
        own.addRoute(new TestFeatureProvider.LoginRoute());
        own.addInterceptor(new NavigationInterceptor() {
            @Override
            public Request intercept(Request args) {
                return new Request(args.getActivity(), NavigationPath.fromPath("test/user/login"), args.getParams(),
                        args.getPushOption());
            }

            @Override
            public boolean allowToProceed(Request args) {
                return !"n/BLOCKED".equals(args.getPath().getUrl());
            }
        });

        assertFalse(own.push(activity, NavigationPath.fromUrl("n/BLOCKED")));
        assertNull(shadowOf(activity).getNextStartedActivity());

        PushOption forResult = PushOption.builder().build().toBuilder().build();
        PushOption.Builder b = forResult.toBuilder();
        b.requestCode = 7;
        assertTrue(own.push(activity, NavigationPath.fromUrl("n/OLD_NAME"), null, b.build()));
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void popClosesPopCountPagesAndHandsTheResultToThePageLeft() {
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject result = new JsonObject();
        result.addProperty("ok", 1);

        navigator.pop(third, result, new PopOption(0, 2, null));

        assertTrue(third.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(activity.isFinishing());
        assertEquals("{\"ok\":1}", shadowOf(second).getResultIntent().getStringExtra("PUSH_DATA_KEY"));
    }

    @Test
    public void routeInfoReadsTypeNameAndQuery() {
        RouteInfo rn = new RouteInfo("/rn/@app-rn/platform/TRANSFER_PAGE?navigate_url=x%2Fy");
        assertTrue(rn.isReactNative());
        assertEquals("@app-rn/platform/TRANSFER_PAGE", rn.name);
        assertEquals("x/y", rn.params.get("navigate_url").getAsString());
        assertEquals("ABOUT_PAGE", new RouteInfo("n/ABOUT_PAGE").name);
    }
}
