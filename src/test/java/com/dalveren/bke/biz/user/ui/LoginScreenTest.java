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
import com.dalveren.stubserver.BankUserEndpoints;
import com.dalveren.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Login with password, opened by its route for the bank user of an earlier session: the login goes
 * to the bank's server (its stand-in, which decrypts the password), which refuses a wrong password,
 * so the user stays signed out, and signs the user in with the right one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BankOneTimeStartTest.SignedInStart.class)
public class LoginScreenTest {
    private static BankUserEndpoints bank;
    private static BankUserEndpoints.Account account;

    /** Its clicks went through the bank's click dispatcher: the tests after it start with none. */
    @After
    public void tearDown() {
        FreshStartApplication.newClickDispatcher();
    }

    @BeforeClass
    public static void server() throws Exception {
        bank = BankUserEndpoints.register(StubServer.get());
        account = bank.addAccount("9170000001", "Right1234");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        BankScreenSteps.waitFor(done, bank.received);
    }

    @Test
    public void passwordLoginIsCheckedByTheBankServer() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ProviderRegistry.init(RuntimeEnvironment.getApplication()).getNavigator()
                .push(from, NavigationPath.fromPath("seabank/user/login")));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Log in", ((TextView) screen.findViewById(R.id.btn_login_qp)).getText().toString());
        IUserManager user = SPIManager.get().getService(IUserManager.class);

        ShadowToast.reset();
        ((TextView) screen.findViewById(R.id.et_password_qp)).setText("Wrong1234");
        screen.findViewById(R.id.btn_login_qp).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong password", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(bank.received.get(0), bank.received.get(0).contains("LOGIN_PASSWORD_VERIFY"));
        assertFalse(user.isLogin());
        assertFalse(screen.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((TextView) screen.findViewById(R.id.et_password_qp)).setText("Right1234");
        screen.findViewById(R.id.btn_login_qp).performClick();
        waitFor(() -> account.userId.equals(user.getUserId()));
    }
}
