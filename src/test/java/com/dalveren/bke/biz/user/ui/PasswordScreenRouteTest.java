package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bank's enter-password screen opens through the app's route table with its bound layout. */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreenRouteTest {

    @Test
    public void enterPasswordPathOpensThePasswordScreen() {
        Navigator navigator = ProviderRegistry.init(RuntimeEnvironment.getApplication()).getNavigator();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(navigator.push(from, NavigationPath.fromPath("seabank/user/enter_pwd")));

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), started.getComponent().getClassName());
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class, started).create().get();
        assertNotNull(screen.findViewById(R.id.top_container));
        assertNotNull(screen.findViewById(R.id.tv_enter_password_title));
    }
}
