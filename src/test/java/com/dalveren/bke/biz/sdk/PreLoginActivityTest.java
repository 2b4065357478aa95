package com.dalveren.bke.biz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.biz.user.ui.PasswordActivity;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.navigator.NavigationPath;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bank's entry screen, opened by its route, pushes the page that its PUSH_DATA_KEY names through the plugin's router. */
@RunWith(RobolectricTestRunner.class)
public class PreLoginActivityTest {

    /**
     * An entry screen left open stays the bank's main screen (AppProxy) for the rest of the JVM,
     * and the router then sends every later /user/prelogin push from it (StackInterceptor): the
     * process ends here as a new one starts, with no main screen.
     */
    @After
    public void tearDown() {
        AppProxy.getInstance().setMainActivity(null);
    }

    /** Opens the screen by its route, with the push's data. */
    private static PreLoginActivity open(String pushData) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProviderRegistry.init(RuntimeEnvironment.getApplication()).getNavigator().push(from,
                NavigationPath.fromPath("seabank/user/prelogin"), JsonParser.parseString(pushData).getAsJsonObject());
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PreLoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PreLoginActivity.class, intent).setup().get();
    }

    @Test
    public void pushPathOpensItsPage() {
        PreLoginActivity activity = open("{\"pushPath\":\"/user/enter_pwd\",\"scene\":\"home\"}");

        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noPageToPushClosesTheScreen() {
        assertTrue(open("{}").isFinishing());
        PreLoginActivity noPath = open("{\"scene\":\"home\"}");
        assertTrue(noPath.isFinishing());
        assertNull(shadowOf(noPath).getNextStartedActivity());
    }
}
