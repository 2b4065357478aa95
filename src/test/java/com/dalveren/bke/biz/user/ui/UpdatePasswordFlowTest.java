package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalveren.bke.biz.sdk.PreLoginActivity;
import com.dalveren.bke.biz.sdk.plugin.BankOneTimeStartTest;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Update password, as the signed-in bank user starts it: the flow asks the bank's server (the stub
 * server) for its first step, the state machine pushes the one-time code screen with the server's
 * transaction, a wrong code is taken back, and the right one leads to the set-password screen
 * (where the plugin's SetPwdViewModelImpl.canUpdatePwd keeps the change itself to the bank's app).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BankOneTimeStartTest.SignedInStart.class)
public class UpdatePasswordFlowTest {
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        StubServer.get().register("POST", "/uapi/v2/update/pwd", request -> {
            requests.add(request.body);
            String body = request.body;
            if (body.contains("\"verCode\":\"000000\"")) {
                return StubServer.Response.json("{\"code\":\"4100002\",\"msg\":\"The code is wrong\"}");
            }
            String step = body.contains("verCode") ? "UPW_BD" : "BSO";
            return StubServer.Response.json("{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"tranId\":\"t-9\","
                    + "\"scene\":\"UPDATE_LOGIN_PASSWORD\",\"step\":\"" + step + "\"}}");
        });
    }

    /** The entry screen stays the bank's main screen for the JVM: the process ends here. */
    @After
    public void tearDown() {
        AppProxy.getInstance().setMainActivity(null);
        SPIManager.get().getService(IUserManager.class).setToken("");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        BankScreenSteps.waitFor(done, requests);
    }

    private static Intent next(Activity from, Class<?> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void updatePasswordGoesThroughTheCodeToTheNewPassword() throws Exception {
        // signed in: the session token of the bank user's login
        SPIManager.get().getService(IUserManager.class).setToken("session-1");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterCore.getRouterAdapterHandler().push(from, "/user/update_pwd");
        UpdatePwdActivity start = Robolectric.buildActivity(UpdatePwdActivity.class, next(from, UpdatePwdActivity.class)).setup().get();
        waitFor(() -> requests.size() == 1);
        assertTrue(requests.get(0), requests.get(0).contains("9170000001"));

        // the bank's router opens its entry screen first, which pushes the step's screen on
        PreLoginActivity entry = Robolectric.buildActivity(PreLoginActivity.class, next(start, PreLoginActivity.class)).setup().get();
        VerifyCodeActivity code = Robolectric.buildActivity(VerifyCodeActivity.class, next(entry, VerifyCodeActivity.class)).setup().get();
        waitFor(() -> requests.size() == 2);
        assertTrue(requests.get(1), requests.get(1).contains("t-9"));
        VerifyCodeEditText input = code.findViewById(R.id.verify_code_view);
        input.setText("000000");
        waitFor(() -> requests.size() == 3 && input.getText().length() == 0);
        input.setText("123456");
        Intent setPassword = next(code, SetPwdActivity.class);
        assertEquals("t-9", setPassword.getStringExtra("tranId"));
        assertEquals("UPDATE_LOGIN_PASSWORD", setPassword.getStringExtra("scene"));

        SetPwdActivity newPassword = Robolectric.buildActivity(SetPwdActivity.class, setPassword).setup().get();
        assertEquals("Confirm", ((TextView) newPassword.findViewById(R.id.btn_set_pwd)).getText().toString());
    }
}
