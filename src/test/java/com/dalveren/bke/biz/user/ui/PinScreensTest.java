package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.stubserver.BankUserEndpoints;
import com.dalveren.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The PIN screens, opened by the bank's entry screen with their flow's data: the one-time PIN that
 * the bank issued (its server's stand-in refuses another one) leads to setting a PIN, which refuses
 * a weak one and asks for the good one twice before the server, which decrypts it, keeps it. A
 * forgotten PIN is reset in the bank's app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class PinScreensTest {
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        BankScreenSteps.waitFor(done, bank.received);
    }

    private static Intent push(String path, String tranId, String scene) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle data = new Bundle();
        data.putString("phone", "9171234567");
        data.putString("tranId", tranId);
        data.putString("scene", scene);
        AdapterCore.getRouterAdapterHandler().push(from, path, data);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the digits on the screen's number keyboard. */
    private static void type(Activity screen, String digits) {
        type(screen.findViewById(R.id.keyboardView), digits);
    }

    private static void type(View keyboard, String digits) {
        for (char digit : digits.toCharArray()) {
            key((ViewGroup) keyboard, String.valueOf(digit)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && label.contentEquals(((TextView) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = key((ViewGroup) child, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theOneTimePinLeadsToSettingAPin() throws Exception {
        BankUserEndpoints.Code issued = bank.issueOneTime(account, "ONE_TIME_PIN");
        Bundle data = new Bundle();
        data.putString("phone", "9171234567");
        data.putString("tranId", issued.tranId);
        data.putString("scene", "ONE_TIME_PIN");
        OneTimePinActivity oneTime = BankScreenSteps.enter(OneTimePinActivity.class, "/user/onetimepin", data);
        VerifyCodeEditText code = oneTime.findViewById(R.id.verify_code_view);
        type(oneTime.findViewById(R.id.user_keyboard), String.format("%06d", (Integer.parseInt(issued.code) + 1) % 1_000_000));
        waitFor(() -> bank.received.size() == 1 && code.getText().length() == 0);
        type(oneTime.findViewById(R.id.user_keyboard), issued.code);

        SetPinCodeActivity create = BankScreenSteps.next(oneTime, SetPinCodeActivity.class);
        type(create, "111111");
        assertEquals(create.getString(R.string.bke_toast_pin_weak),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        type(create, "135790");
        Intent confirmIntent = shadowOf(create).getNextStartedActivity();
        assertEquals(SetPinCodeActivity.class.getName(), confirmIntent.getComponent().getClassName());
        SetPinCodeActivity confirm = Robolectric.buildActivity(SetPinCodeActivity.class, confirmIntent).setup().get();
        type(confirm, "135790");
        // the server took it at the transaction's set-PIN step: the screen's success result (1010) for the flow's parent
        waitFor(() -> shadowOf(confirm).getResultCode() == 1010);
        assertEquals("135790", account.pin);
    }

    @Test
    public void forgotPinOffersToResetItInTheBankApp() {
        VerifyPinCodeActivity screen = Robolectric.buildActivity(VerifyPinCodeActivity.class,
                push("/user/verifypincode", "t-5", "FORGOT_PASSWORD")).setup().get();
        screen.findViewById(R.id.tv_forgot_pin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(key((ViewGroup) dialog.getWindow().getDecorView(), screen.getString(R.string.bke_field_reset_pin_in_seabank)));
    }
}
