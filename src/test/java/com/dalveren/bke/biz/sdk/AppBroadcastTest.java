package com.dalveren.bke.biz.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.biz.user.ui.PasswordActivity;
import com.dalveren.navigator.NavigationPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The receiver that the bank SDK's init registers covers the bank screen in front when the user leaves for home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)   // the bank SDK starts on this test's application
public class AppBroadcastTest {

    @Test
    public void homeKeyCoversTheBankScreenInFront() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProviderRegistry.init(RuntimeEnvironment.getApplication()).getNavigator()
                .push(from, NavigationPath.fromPath("seabank/user/enter_pwd"));
        Intent started = shadowOf(from).getNextStartedActivity();
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class, started).setup().get();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        int views = decor.getChildCount();

        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(views + 1, decor.getChildCount());   // the privacy cover
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(views + 1, decor.getChildCount());   // only once
    }
}
