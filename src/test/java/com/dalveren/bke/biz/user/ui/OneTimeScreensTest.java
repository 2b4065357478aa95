package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The one-time PIN and one-time password screens that the bank sends a user to, opened by their
 * routes: each sends what the user enters to its one-time endpoint with the flow's transaction
 * (the bank's server played on the stub server), and the PIN screen takes a wrong PIN back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class OneTimeScreensTest {
    private static final List<String> pins = new CopyOnWriteArrayList<>();
    private static final List<String> passwords = new CopyOnWriteArrayList<>();

    /** Its clicks went through the bank's click dispatcher: the tests after it start with none. */
    @After
    public void tearDown() {
        FreshStartApplication.newClickDispatcher();
    }

    @BeforeClass
    public static void server() throws Exception {
        StubServer.get().register("POST", "/uapi/v2/one/time/pin", request -> {
            pins.add(request.body);
            return StubServer.Response.json("{\"code\":\"4100005\",\"msg\":\"Wrong PIN\"}");
        });
        StubServer.get().register("POST", "/uapi/v2/one/time/pwd", request -> {
            passwords.add(request.body);
            return StubServer.Response.json("{\"code\":\"0\",\"msg\":\"ok\",\"data\":{}}");
        });
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        BankScreenSteps.waitFor(done, pins, passwords);
    }

    private static Intent push(String path, String scene) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle data = new Bundle();
        data.putString("phone", "9171234567");
        data.putString("email", "ana@mail.example");
        data.putString("tranId", "t-5");
        data.putString("scene", scene);
        AdapterCore.getRouterAdapterHandler().push(from, path, data);
        return shadowOf(from).getNextStartedActivity();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void oneTimePinIsSentWithTheFlowAndAWrongOneIsTakenBack() throws Exception {
        OneTimePinActivity screen = Robolectric.buildActivity(OneTimePinActivity.class,
                push("/user/onetimepin", "ONE_TIME_PIN")).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.tv_one_time_sub_title)).getText().toString().contains("ana@mail.example"));
        View keyboard = screen.findViewById(R.id.user_keyboard);
        for (char digit : "246801".toCharArray()) {
            find(keyboard, TextView.class, String.valueOf(digit)).performClick();
        }
        VerifyCodeEditText pin = screen.findViewById(R.id.verify_code_view);
        waitFor(() -> pins.size() == 1 && pin.getText().length() == 0);
        assertTrue(pins.get(0), pins.get(0).contains("t-5") && pins.get(0).contains("246801"));
    }

    @Test
    public void oneTimePasswordIsSentWithTheFlow() throws Exception {
        OneTimePasswordActivity screen = Robolectric.buildActivity(OneTimePasswordActivity.class,
                push("/user/onetimepassword", "ONE_TIME_PASSWORD")).setup().get();
        find(screen.getWindow().getDecorView(), EditText.class, null).setText("Temp1234");
        TextView reset = screen.findViewById(R.id.btn_reset_password);
        assertEquals(screen.getString(R.string.bke_bt_reset_password), reset.getText().toString());
        reset.performClick();
        waitFor(() -> passwords.size() == 1);
        assertTrue(passwords.get(0), passwords.get(0).contains("t-5") && passwords.get(0).contains("ONE_TIME_PASSWORD"));
    }
}
