package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.biz.sdk.plugin.BankOneTimeStartTest;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Login with password, opened by its route for the bank user of an earlier session: the login goes
 * to the bank's server (the stub server), which refuses a wrong password; the user stays signed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BankOneTimeStartTest.SignedInStart.class)
public class LoginScreenTest {
    private static final List<String> logins = new CopyOnWriteArrayList<>();

    /** Its clicks went through the bank's click dispatcher: the tests after it start with none. */
    @After
    public void tearDown() {
        FreshStartApplication.newClickDispatcher();
    }

    @BeforeClass
    public static void server() throws Exception {
        StubServer.get().register("POST", "/uapi/sdk/v1/shopeepay/login", request -> {
            logins.add(request.body);
            return StubServer.Response.json("{\"code\":\"4100003\",\"msg\":\"Wrong password\"}");
        });
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        BankScreenSteps.waitFor(done, logins);
    }

    @Test
    public void passwordLoginAsksTheServerWhichRefusesAWrongPassword() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ProviderRegistry.init(RuntimeEnvironment.getApplication()).getNavigator()
                .push(from, NavigationPath.fromPath("seabank/user/login")));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Log in", ((TextView) screen.findViewById(R.id.btn_login_qp)).getText().toString());

        ((TextView) screen.findViewById(R.id.et_password_qp)).setText("Wrong1234");
        screen.findViewById(R.id.btn_login_qp).performClick();
        waitFor(() -> logins.size() == 1);
        assertTrue(logins.get(0), logins.get(0).contains("LOGIN_PASSWORD_VERIFY"));
        assertFalse(SPIManager.get().getService(IUserManager.class).isLogin());
        assertFalse(screen.isFinishing());
    }
}
