package com.dalveren.bke.biz.sdk.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.addon.userinfo.UserInfoProvider;
import com.dalveren.addon.userinfo.proto.RequestLoginNonceCallback;
import com.dalveren.addon.userinfo.proto.RequestLoginNonceResult;
import com.dalveren.app.data.store.UserInfo;
import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.biz.sdk.PreLoginActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;
import com.dalveren.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The bank's router screen, opened by its route with a push, asks the bank about the signed-in
 * app user and, for a bound user, goes on to the bank's entry screen with the login page next.
 */
@RunWith(RobolectricTestRunner.class)
public class BankProxyScreenTest {
    private static final List<String> bindings = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        UserInfoProvider.Companion.setInstance(null);
    }

    @Test
    public void aPushForABoundUserGoesOnToTheBankLogin() throws Exception {
        StubServer.get().register("POST", "/uapi/sdk/v4/shopeepay/binding/info", request -> {
            bindings.add(request.body);
            return StubServer.Response.json("{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"status\":1}}");
        });
        UserInfoProvider.Companion.setInstance(new UserInfoProvider() {
            @Override public Object getAccountInfo() { return new UserInfo(42L, "9171234567"); }
            @Override public void requestLoginNonce(RequestLoginNonceCallback callback) {
                callback.onSuccess(new RequestLoginNonceResult(0, null, "n-1"));
            }
            @Override public boolean isLoggedIn() { return true; }
            @Override public Object getUserSession() { return null; }
            @Override public boolean getHasPassword() { return false; }
        });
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
        assertTrue(bindings.get(bindings.size() - 1).contains("639171234567"));
        assertEquals(PreLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("PUSH_DATA_KEY").contains("/user/login"));
        assertTrue(proxy.isFinishing());
    }
}
