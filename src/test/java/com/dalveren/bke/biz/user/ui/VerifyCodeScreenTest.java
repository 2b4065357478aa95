package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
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
import java.util.function.BooleanSupplier;

/**
 * Forgot password, from the login screen that the bank's entry opens (another account's login), with the bank's
 * server (its stand-in) taking each step: the one-time code screen sends a code to the number at
 * once, a wrong code is refused, the countdown's resend sends a new one, which passes; the PIN
 * screen counts a wrong PIN and shows the tries left, the right PIN leads to the set-password screen,
 * whose new password the stand-in keeps: back at the login, the old password is refused and the new
 * one signs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class VerifyCodeScreenTest {
    private static BankUserEndpoints bank;

    /** Its clicks went through the bank's click dispatcher, and the entry screen stays the bank's main screen: the tests after it start with neither. */
    @After
    public void tearDown() {
        FreshStartApplication.newClickDispatcher();
        AppProxy.getInstance().setMainActivity(null);
    }

    @BeforeClass
    public static void server() throws Exception {
        bank = BankUserEndpoints.register(StubServer.get(), null);
        bank.addAccount("9171234567", "Right1234").pin = "135790";
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        BankScreenSteps.waitFor(done, bank.received);
    }

    @Test
    public void forgotPasswordGoesThroughTheCodeAndThePin() throws Exception {
        LoginActivity loginScreen = BankScreenSteps.enter(LoginActivity.class, "/user/login", new Bundle());
        loginScreen.findViewById(R.id.tv_switch_account).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        loginScreen.findViewById(R.id.tv_forgot).performClick();
        PhoneNumActivity phone = BankScreenSteps.next(loginScreen, PhoneNumActivity.class);
        ((EditText) ((ViewGroup) phone.findViewById(R.id.et_phone_num_container)).getChildAt(0)).setText("9171234567");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the bank's clicks are half a second apart
        phone.findViewById(R.id.btn_set_phone_number).performClick();

        VerifyCodeActivity code = BankScreenSteps.next(phone, VerifyCodeActivity.class);
        TextView description = code.findViewById(R.id.tv_verifycode_des);
        assertTrue(description.getText().toString(), description.getText().toString().contains("******4567"));
        waitFor(() -> bank.sent.size() == 1);
        VerifyCodeEditText input = code.findViewById(R.id.verify_code_view);
        ShadowToast.reset();
        input.setText(String.format("%06d", (Integer.parseInt(bank.sent.get(0).code) + 1) % 1_000_000));
        waitFor(() -> ShadowToast.getLatestToast() != null && input.getText().length() == 0);
        assertEquals("Wrong code", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        code.findViewById(R.id.bt_resend_des).performClick();
        waitFor(() -> bank.sent.size() == 2);
        input.setText(bank.sent.get(1).code);

        VerifyPinCodeActivity pinScreen = BankScreenSteps.next(code, VerifyPinCodeActivity.class);
        VerifyCodeEditText pin = pinScreen.findViewById(R.id.verify_code_view);
        TextView warning = pinScreen.findViewById(R.id.warning_tips);
        pin.setText("246801");
        waitFor(() -> "Wrong PIN, 4 tries left".contentEquals(warning.getText()) && pin.getText().length() == 0);
        pin.setText("135790");
        SetPwdActivity newPassword = BankScreenSteps.next(pinScreen, SetPwdActivity.class);
        assertEquals("Confirm", ((TextView) newPassword.findViewById(R.id.btn_set_pwd)).getText().toString());
        ShadowToast.reset();
        BankScreenSteps.setPassword(newPassword, "Fresh1234");
        waitFor(() -> ShadowToast.getLatestToast() != null && newPassword.isFinishing());
        assertEquals("Reset password success", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // back at the login: the old password is refused, the new one signs in
        ShadowToast.reset();
        BankScreenSteps.logIn(loginScreen, "9171234567", "Right1234");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong password", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        BankScreenSteps.logIn(loginScreen, "9171234567", "Fresh1234");
        waitFor(() -> SPIManager.get().getService(IUserManager.class).isLogin());
    }
}
