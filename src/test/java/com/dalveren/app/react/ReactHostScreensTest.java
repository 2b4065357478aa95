package com.dalveren.app.react;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.addon.contactpicker.bridge.react.RNContactPickerModule;
import com.dalveren.app.react.modules.AppReactPackage;
import com.dalveren.app.ui.home.HomeActivity;
import com.dalveren.app.ui.home.HomeActivity_;
import com.dalveren.base.ProviderRegistry;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.react.sdk.ReactTestHost;
import com.dalveren.react.sdk.ReactTestHost.TestPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Screen results reach every module of the React context (the app's own too) on each host screen:
 * a contact pick is answered on home and on a React page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactHostScreensTest {
    private final ReactTestHost host = new ReactTestHost();

    private Object pickOn(Activity screen, int reactTag) throws Exception {
        new AppReactPackage().createNativeModules(host.context);
        host.context.onHostResume(screen);
        RNContactPickerModule picker = host.module("GAContactPicker");
        TestPromise picked = new TestPromise();
        picker.pickContact(reactTag, picked);
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        host.context.onActivityResult(screen, started.requestCode, Activity.RESULT_CANCELED, null);
        return picked.await();
    }

    @Test
    public void aContactPickIsAnsweredOnHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity_.class,
                HomeActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        assertEquals("{\"error\":2,\"errorMessage\":\"\"}", pickOn(home, home.getReactTag()));
    }

    @Test
    public void aContactPickIsAnsweredOnAReactPage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProviderRegistry.get().getNavigator().push(from, NavigationPath.fromUrl("rn/@shopee-rn/contacts/PICK"));
        ReactPageActivity page = Robolectric.buildActivity(ReactPageActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("{\"error\":2,\"errorMessage\":\"\"}", pickOn(page, page.getReactTag()));
    }
}
