package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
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
import java.util.ArrayList;

/**
 * The one-time password screen, opened by the bank's entry screen with the flow of a one-time
 * password that the bank issued: the bank's server (its stand-in, which decrypts the password)
 * refuses another password and takes the issued one, which leads to setting a new password: the
 * stand-in keeps it, the screen offers the bank's app, and at the login the old password is refused
 * and the new one signs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class OneTimeScreensTest {
    private static BankUserEndpoints bank;
    private static BankUserEndpoints.Account account;

    /** Its clicks went through the bank's click dispatcher, and the entry screen stays the bank's main screen: the tests after it start with neither. */
    @After
    public void tearDown() {
        FreshStartApplication.newClickDispatcher();
        AppProxy.getInstance().setMainActivity(null);
    }

    @BeforeClass
    public static void server() throws Exception {
        bank = BankUserEndpoints.register(StubServer.get(), null);
        account = bank.addAccount("9171234567", "Right1234");
    }

    @Test
    public void theIssuedOneTimePasswordLeadsToANewPassword() throws Exception {
        BankUserEndpoints.Code issued = bank.issueOneTime(account, "ONE_TIME_PASSWORD");
        Bundle data = new Bundle();
        data.putString("phone", "9171234567");
        data.putString("email", "ana@mail.example");
        data.putString("tranId", issued.tranId);
        data.putString("scene", "ONE_TIME_PASSWORD");
        OneTimePasswordActivity screen = BankScreenSteps.enter(OneTimePasswordActivity.class, "/user/onetimepassword", data);
        TextView reset = screen.findViewById(R.id.btn_reset_password);
        assertEquals(screen.getString(R.string.bke_bt_reset_password), reset.getText().toString());
        EditText password = BankScreenSteps.editTexts(screen.getWindow().getDecorView(), new ArrayList<>()).get(0);
        password.setText("Other1234");
        reset.performClick();
        BankScreenSteps.waitFor(() -> ShadowToast.getLatestToast() != null, bank.received);
        assertEquals("Wrong one-time password", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the bank's clicks are half a second apart
        password.setText(issued.code);
        reset.performClick();
        SetPwdActivity setPassword = BankScreenSteps.next(screen, SetPwdActivity.class);
        assertEquals(issued.tranId, setPassword.getIntent().getStringExtra("tranId"));
        BankScreenSteps.setPassword(setPassword, "Fresh1234");
        BankScreenSteps.waitFor(() -> setPassword.confirmDialog != null && setPassword.confirmDialog.isShowing(), bank.received);
        assertEquals(setPassword.getString(R.string.bke_text_one_time_password_title),
                ((TextView) setPassword.confirmDialog.findViewById(R.id.dialog_title)).getText().toString());

        // another account's login: the old password is refused, the new one signs in
        LoginActivity login = BankScreenSteps.enter(LoginActivity.class, "/user/login", new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the bank's clicks are half a second apart
        login.findViewById(R.id.tv_switch_account).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // its login fragment
        ShadowToast.reset();
        BankScreenSteps.logIn(login, "9171234567", "Right1234");
        BankScreenSteps.waitFor(() -> ShadowToast.getLatestToast() != null, bank.received);
        assertEquals("Wrong password", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        BankScreenSteps.logIn(login, "9171234567", "Fresh1234");
        BankScreenSteps.waitFor(() -> SPIManager.get().getService(IUserManager.class).isLogin(), bank.received);
    }
}
