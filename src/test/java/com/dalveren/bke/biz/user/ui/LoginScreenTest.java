package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dalveren.bke.biz.sdk.plugin.BankOneTimeStartTest;
import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.stubserver.BankUserEndpoints;
import com.dalveren.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Login, opened by its route for the bank user of an earlier session, checked by the bank's server
 * (its stand-in, which decrypts the password and PIN): a wrong password or PIN is refused (the PIN
 * with the tries left), the right one signs the user in, and the bank's user info follows. A PIN
 * login on a device without the account's soft token passes its soft-token step; a soft token of
 * a seed that the account does not have is refused.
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
        bank = BankUserEndpoints.register(StubServer.get(), null);
        account = bank.addAccount("9170000001", "Right1234");
        account.pin = "135790";
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        BankScreenSteps.waitFor(done, bank.received);
    }

    @Test
    public void passwordLoginIsCheckedByTheBankServer() throws Exception {
        LoginActivity screen = BankScreenSteps.openLogin();
        assertEquals("Log in", ((TextView) screen.findViewById(R.id.btn_login_qp)).getText().toString());
        IUserManager user = SPIManager.get().getService(IUserManager.class);

        ShadowToast.reset();
        ((TextView) screen.findViewById(R.id.et_password_qp)).setText("Wrong1234");
        screen.findViewById(R.id.btn_login_qp).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong password", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(bank.received.get(0), bank.received.get(0).contains("LOGIN_PASSWORD_VERIFY"));
        assertFalse(user.isLogin());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowToast.reset();
        BankScreenSteps.signIn(screen, "Right1234", bank.received);
        assertEquals(account.userId, user.getUserId());
        assertNull(ShadowToast.getLatestToast());
    }

    private static VerifyCodeEditText pinLogin() {
        LoginActivity screen = BankScreenSteps.openLogin();
        screen.findViewById(R.id.tv_use_pin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen.findViewById(R.id.verify_code_view);
    }

    @Test
    public void pinLoginPassesTheSoftTokenStep() throws Exception {
        IUserManager user = SPIManager.get().getService(IUserManager.class);
        VerifyCodeEditText pin = pinLogin();
        TextView warning = ((android.view.View) pin.getParent()).findViewById(R.id.warning_tips);
        pin.setText("246801");
        waitFor(() -> warning.getText().toString().contains("4 tries left"));
        user.getUserInfo().setLoginTypes("");   // the user info that follows the login gives them again
        pin.setText("135790");
        waitFor(() -> account.userId.equals(user.getUserId()) && user.getUserInfo().getLoginTypes().contains("PIN"));
        assertTrue(bank.received.toString(), bank.received.get(bank.received.size() - 1).contains("SOFT_TOKEN_VERIFY"));
        // the signed-in user is kept in the bank's storage for the next start
        assertEquals(account.userId, user.getUserInfoFromStorage().getUserId());

        user.unAuthorized();
        SoftTokenUtil.setSofttokenSeed(account.userId, "stale");
        ShadowToast.reset();
        pinLogin().setText("135790");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong soft token", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(user.isLogin());
    }
}
