package com.dalveren.bke.biz.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.user.ui.PasswordActivity;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start creates the bank plugin, which inits the bank SDK and hands it the app's router. */
@RunWith(RobolectricTestRunner.class)
public class SeabankFeatureProviderTest {

    @Test
    public void startInitsTheBankSdkAndItsRouterOpensTheBankScreens() {
        assertEquals(1, ProviderRegistry.get().getProviders(SeabankFeatureProvider.class).size());
        assertTrue(SeaBankSDK.getInstance().hasInit());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterCore.getRouterAdapterHandler().push(from, "/user/enter_pwd");

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), started.getComponent().getClassName());
    }
}
