package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The one-time code screen, pushed by the bank's router with the forgot-password flow's data: it
 * sends the code to the pushed number at once, counts down to the next resend in seconds, and
 * resends when the countdown ends (the bank's server played on the stub server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class VerifyCodeScreenTest {
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    /** Its clicks went through the bank's click dispatcher: the tests after it start with none. */
    @After
    public void tearDown() {
        FreshStartApplication.newClickDispatcher();
    }

    @BeforeClass
    public static void server() throws Exception {
        StubServer.get().register("POST", "/uapi/v2/forget/pwd", request -> {
            requests.add(request.body);
            return StubServer.Response.json("{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"tranId\":\"t-1\"}}");
        });
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        BankScreenSteps.waitFor(done, requests);
    }

    @Test
    public void sendsTheCodeCountsDownAndResends() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle data = new Bundle();
        data.putString("phone", "9171234567");
        data.putString("scene", "FORGOT_PASSWORD");
        data.putString("tranId", "t-1");
        AdapterCore.getRouterAdapterHandler().push(from, "/user/verifycode", data);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(VerifyCodeActivity.class.getName(), intent.getComponent().getClassName());

        VerifyCodeActivity screen = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        assertTrue(screen.findViewById(R.id.toolbar) instanceof BkeToolbar);
        waitFor(() -> requests.size() == 1);
        assertTrue(requests.get(0), requests.get(0).contains("t-1"));
        TextView description = screen.findViewById(R.id.tv_verifycode_des);
        assertTrue(description.getText().toString(), description.getText().toString().contains("******4567"));
        TextView resend = screen.findViewById(R.id.bt_resend_des);
        assertTrue(resend.getText().toString(), resend.getText().toString().matches("Resend code in \\d+s"));


        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        resend.performClick();
        waitFor(() -> requests.size() == 2);
        assertTrue(requests.get(1), requests.get(1).contains("t-1"));
    }
}
