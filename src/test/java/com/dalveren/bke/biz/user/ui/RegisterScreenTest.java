package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.sdk.combine.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Register, pushed by the bank's router as the phone screen and the register view model push it:
 * the page opens with its service, and signing up by phone opens the mobile number screen in the
 * registration scene that the push hands it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class RegisterScreenTest {

    /** Its clicks went through the bank's click dispatcher: the tests after it start with none. */
    @After
    public void tearDown() {
        FreshStartApplication.newClickDispatcher();
    }

    @Test
    public void signUpByPhoneOpensTheMobileNumberScreenForRegistration() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterCore.getRouterAdapterHandler().push(from, "/user/register");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        assertTrue(((TextView) register.findViewById(R.id.tv_phone_desc)).getText().length() > 0);

        register.findViewById(R.id.rl_phone_signup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(register).getNextStartedActivity();
        while (next.getComponent() == null) {   // the page's location permission request comes first
            next = shadowOf(register).getNextStartedActivity();
        }
        assertEquals(PhoneNumActivity.class.getName(), next.getComponent().getClassName());
        PhoneNumActivity phone = Robolectric.buildActivity(PhoneNumActivity.class, next).setup().get();
        assertEquals(phone.getString(R.string.bke_field_sign_up_mobile_number),
                ((TextView) phone.findViewById(R.id.tv_enter_phone_number_title)).getText().toString());
    }
}
