package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The PIN screens, pushed by the bank's router with their flow's data: setting a PIN refuses a
 * weak one and asks for the good one twice before sending it; verifying a PIN sends it with the
 * flow's transaction and takes a wrong one back (the bank's server played on the stub server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class PinScreensTest {
    private static final List<String> pinsSet = new CopyOnWriteArrayList<>();
    private static final List<String> pinsChecked = new CopyOnWriteArrayList<>();

    /** Its clicks went through the bank's click dispatcher: the tests after it start with none. */
    @After
    public void tearDown() {
        FreshStartApplication.newClickDispatcher();
    }

    @BeforeClass
    public static void server() throws Exception {
        StubServer.get().register("POST", "/uapi/v2/one/time/pin", request -> {
            pinsSet.add(request.body);
            return StubServer.Response.json("{\"code\":\"0\",\"msg\":\"ok\",\"data\":{}}");
        });
        StubServer.get().register("POST", "/uapi/v2/forget/pwd", request -> {
            pinsChecked.add(request.body);
            return StubServer.Response.json("{\"code\":\"4100005\",\"msg\":\"Wrong PIN\"}");
        });
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        BankScreenSteps.waitFor(done, pinsSet, pinsChecked);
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
        View keyboard = screen.findViewById(R.id.keyboardView);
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
    public void setPinRefusesAWeakPinAndSendsTheConfirmedOne() throws Exception {
        Intent intent = push("/user/setpincode", "t-3", "ONE_TIME_PIN");
        SetPinCodeActivity create = Robolectric.buildActivity(SetPinCodeActivity.class, intent).setup().get();
        type(create, "111111");
        assertEquals(create.getString(R.string.bke_toast_pin_weak),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        type(create, "135790");
        Intent confirmIntent = shadowOf(create).getNextStartedActivity();
        assertEquals(SetPinCodeActivity.class.getName(), confirmIntent.getComponent().getClassName());
        SetPinCodeActivity confirm = Robolectric.buildActivity(SetPinCodeActivity.class, confirmIntent).setup().get();
        type(confirm, "135790");
        waitFor(() -> pinsSet.size() == 1);
        assertTrue(pinsSet.get(0), pinsSet.get(0).contains("t-3"));
    }

    @Test
    public void verifyPinSendsThePinWithTheFlowAndTakesAWrongOneBack() throws Exception {
        Intent intent = push("/user/verifypincode", "t-4", "FORGOT_PASSWORD");
        VerifyPinCodeActivity screen = Robolectric.buildActivity(VerifyPinCodeActivity.class, intent).setup().get();
        VerifyCodeEditText pin = screen.findViewById(R.id.verify_code_view);
        type(screen, "246801");
        waitFor(() -> pinsChecked.size() == 1 && pin.getText().length() == 0);
        assertTrue(pinsChecked.get(0), pinsChecked.get(0).contains("t-4"));
    }
}
