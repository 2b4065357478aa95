package com.dalveren.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.dalveren.base.app.AppStateListener;
import com.dalveren.base.route.ApprlRouteProvider;
import com.dalveren.navigator.routing.ApprlRoute;
import com.dalveren.navigator.routing.RouteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProviderRegistryTest {

    public static class StateProvider extends BaseProvider implements AppStateListener {
        int foreground;
        int background;

        @Override
        public void onAppInForeground() {
            foreground++;
        }

        @Override
        public void onAppInBackground() {
            background++;
        }
    }

    public static class FailingProvider extends BaseFeatureProvider implements ApprlRouteProvider {
        @Override
        public void init(Application application) {
            super.init(application);
            throw new IllegalStateException("no SDK here");
        }

        @Override
        public List<ApprlRoute> provideApprlRoutes() {
            return Collections.singletonList(new TestFeatureProvider.LoginRoute());
        }
    }

    @Test
    public void providersHearForegroundOnceForTheFirstActivityAndBackgroundAfterTheLast() {
        StateProvider provider = ProviderRegistry.init(RuntimeEnvironment.getApplication()).register(StateProvider.class);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, provider.foreground);

        first.pause().stop();
        assertEquals(0, provider.background);
        second.pause().stop();
        assertEquals(1, provider.background);
    }

    @Test
    public void providerWhoseInitFailsStillOffersItsRoutes() {
        ProviderRegistry registry = ProviderRegistry.init(RuntimeEnvironment.getApplication());
        FailingProvider provider = registry.register(FailingProvider.class);

        assertTrue(registry.getProviders(ApprlRouteProvider.class).contains(provider));
        assertNotNull(provider.getPluginContext());
        assertNotNull(registry.getNavigator().findRoute(new RouteInfo("n/test/user/login")));
    }
}
