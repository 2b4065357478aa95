package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

import java.util.Arrays;

/**
 * Update password, as the signed-in bank user starts it: the bank's server (its stand-in) takes the
 * session of the login, opens the flow's transaction, the state machine pushes the one-time code
 * screen, and the code sent leads to the set-password screen (where the
 * plugin's SetPwdViewModelImpl.canUpdatePwd keeps the change itself to the bank's app). The PIN
 * step, as in forgot password, is left out of this run's scene.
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
    }

    /** The entry screen stays the bank's main screen for the JVM: the process ends here. */
    @After
    public void tearDown() {
        FreshStartApplication.newClickDispatcher();
        AppProxy.getInstance().setMainActivity(null);
    }

    @Test
    public void updatePasswordGoesThroughTheCodeToTheNewPassword() throws Exception {
        BankScreenSteps.signIn(BankScreenSteps.openLogin(), "Right1234", bank.received);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterCore.getRouterAdapterHandler().push(from, "/user/update_pwd");
        UpdatePwdActivity start = BankScreenSteps.next(from, UpdatePwdActivity.class);
        VerifyCodeActivity code = BankScreenSteps.next(start, VerifyCodeActivity.class);
        BankScreenSteps.waitFor(() -> bank.sent.size() == 1, bank.received);
        VerifyCodeEditText input = code.findViewById(R.id.verify_code_view);
        input.setText(bank.sent.get(0).code);
        SetPwdActivity setPassword = BankScreenSteps.next(code, SetPwdActivity.class);
        assertEquals("UPDATE_LOGIN_PASSWORD", setPassword.getIntent().getStringExtra("scene"));
        assertEquals("Confirm", ((TextView) setPassword.findViewById(R.id.btn_set_pwd)).getText().toString());
    }
}
