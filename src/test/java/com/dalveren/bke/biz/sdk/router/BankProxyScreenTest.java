package com.dalveren.bke.biz.sdk.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.biz.sdk.PreLoginActivity;
import com.dalveren.bke.biz.sdk.plugin.SignedInAppUser;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;
import com.dalveren.stubserver.AuthEndpoints;
import com.dalveren.stubserver.BankUserEndpoints;
import com.dalveren.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The bank's router screen, opened by its route with a push, asks the bank's server (its stand-in,
 * which checks the login nonce with the account server's) about the signed-in app user and, for
 * the app user that a bank account was made for, goes on to the bank's entry screen with the
 * login page next.
 */
@RunWith(RobolectricTestRunner.class)
public class BankProxyScreenTest {
    @Test
    public void aPushForABoundUserGoesOnToTheBankLogin() throws Exception {
        AuthEndpoints auth = AuthEndpoints.register(StubServer.get());
        BankUserEndpoints bank = BankUserEndpoints.register(StubServer.get(), auth);
        long appUser = SignedInAppUser.signIn(auth, "9171234567");
        bank.addAccount("9171234567", "Right1234").shopeeUid = String.valueOf(appUser);
        SPIManager.get().getService(IUserManager.class).setToken(null);   // no bank session yet

        Navigator navigator = ProviderRegistry.init(RuntimeEnvironment.getApplication()).getNavigator();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject push = new JsonObject();
        push.addProperty("__s_page__", "n/seabank/app/web");
        assertTrue(navigator.push(from, NavigationPath.fromPath("seabank/proxy"), push));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(ProxyActivity.class.getName(), started.getComponent().getClassName());
        ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class, started).setup().get();

        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            next = shadowOf(proxy).getNextStartedActivity();
        }
        assertEquals(PreLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("PUSH_DATA_KEY").contains("/user/login"));
        assertTrue(proxy.isFinishing());
    }
}
