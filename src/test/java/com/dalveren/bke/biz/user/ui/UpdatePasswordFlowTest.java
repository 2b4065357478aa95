package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dalveren.bke.biz.sdk.plugin.BankOneTimeStartTest;
import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.stubserver.BankUserEndpoints;
import com.dalveren.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Update password and forgot password after login, as the signed-in bank user starts them: the
 * bank's server (its stand-in) takes the session of the login, opens the flow's transaction, the
 * state machine pushes the one-time code screen, and the code sent leads to the set-password
 * screen, whose new password the stand-in keeps: the user signs in with it. The PIN step, as in
 * forgot password, is left out of these runs' scenes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BankOneTimeStartTest.SignedInStart.class)
public class UpdatePasswordFlowTest {
    private static BankUserEndpoints bank;

    @BeforeClass
    public static void server() throws Exception {
        bank = BankUserEndpoints.register(StubServer.get(), null);
        bank.addAccount("9170000001", "Right1234");
        bank.steps.put("UPDATE_LOGIN_PASSWORD", Arrays.asList("BSO", "UPW_BD"));
        bank.steps.put("FORGOT_PASSWORD_POST_LOGIN", Arrays.asList("BSO", "UPW_BD"));
    }

    /** The entry screen stays the bank's main screen for the JVM: the process ends here. */
    @After
    public void tearDown() {
        FreshStartApplication.newClickDispatcher();
        AppProxy.getInstance().setMainActivity(null);
    }

    @Test
    public void updatePasswordAndForgotAfterLoginKeepTheNewPassword() throws Exception {
        BankScreenSteps.signIn(BankScreenSteps.openLogin(), "Right1234", bank.received);
        newPassword("UPDATE_LOGIN_PASSWORD", "Newer1234");
        BankScreenSteps.signIn(BankScreenSteps.openLogin(), "Newer1234", bank.received);
        newPassword("FORGOT_PASSWORD_POST_LOGIN", "Newest1234");
        BankScreenSteps.signIn(BankScreenSteps.openLogin(), "Newest1234", bank.received);
    }

    /** Runs the scene's flow from its route through the code sent to the new password, which the toast confirms. */
    private static void newPassword(String scene, String password) throws Exception {
        int sent = bank.sent.size();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle data = new Bundle();
        data.putString("scene", scene);
        AdapterCore.getRouterAdapterHandler().push(from, "/user/update_pwd", data);
        UpdatePwdActivity start = BankScreenSteps.next(from, UpdatePwdActivity.class);
        VerifyCodeActivity code = BankScreenSteps.next(start, VerifyCodeActivity.class);
        BankScreenSteps.waitFor(() -> bank.sent.size() == sent + 1, bank.received);
        ((VerifyCodeEditText) code.findViewById(R.id.verify_code_view)).setText(bank.sent.get(sent).code);
        SetPwdActivity setPassword = BankScreenSteps.next(code, SetPwdActivity.class);
        assertEquals(scene, setPassword.getIntent().getStringExtra("scene"));
        ShadowToast.reset();
        BankScreenSteps.setPassword(setPassword, password);
        BankScreenSteps.waitFor(() -> ShadowToast.getLatestToast() != null && setPassword.isFinishing(), bank.received);
        assertEquals("Reset password success", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
