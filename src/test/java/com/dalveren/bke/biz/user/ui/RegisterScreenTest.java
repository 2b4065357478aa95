package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Register, pushed by the bank's router as the phone screen and the register view model push it:
 * the page opens with its service, and signing up by phone opens the mobile number screen in the
 * registration scene that the push hands it. In the linkage registration the mobile number screen
 * shows the terms that the bank's server (the stub server) gives, in the app's template, and
 * Continue sends the number on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class RegisterScreenTest {
    private static final List<String> registrations = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        StubServer.get().register("GET", "/uapi/sdk/v2/contract/template/content", request -> StubServer.Response.json(
                "{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"content\":\"<p>Terms " + request.query + "</p>\"}}"));
        StubServer.get().register("POST", "/uapi/sdk/v2/register", request -> {
            registrations.add(request.body);
            return StubServer.Response.json("{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"tranId\":\"t-7\"}}");
        });
    }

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

    @Test
    public void linkageRegistrationGoesPastContinueWithTheTermsShown() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle data = new Bundle();
        data.putString("scene", "SHOPEE_LINKAGE_REGISTRATION");
        AdapterCore.getRouterAdapterHandler().push(from, "/user/entermobilenumber", data);
        PhoneNumActivity phone = Robolectric.buildActivity(PhoneNumActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        File terms = new File(PhoneNumViewModel.FILE_DIR, "0001.html");
        BankScreenSteps.waitFor(() -> terms.exists() && new File(PhoneNumViewModel.FILE_DIR, "0002.html").exists(), registrations);

        String page = new String(Files.readAllBytes(terms.toPath()), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<h1>" + phone.getString(R.string.bke_btn_sa_tos) + "</h1>\n<p>Terms tplCode=0001</p>"));

        ((EditText) ((ViewGroup) phone.findViewById(R.id.et_phone_num_container)).getChildAt(0)).setText("9171234567");
        phone.findViewById(R.id.btn_set_phone_number).performClick();
        BankScreenSteps.waitFor(phone::isFinishing, registrations);
        assertTrue(registrations.get(0), registrations.get(0).contains("9171234567"));
    }

    /** The contract line shows only where a scene has terms: forgot password goes on without it. */
    @Test
    public void theContractLineWithItsLinksShowsOnlyInTheRegistrationSdkScene() {
        PhoneNumActivity forgot = phoneScreen("FORGOT_PASSWORD");
        assertEquals(View.GONE, forgot.findViewById(R.id.tv_contract).getVisibility());
        assertEquals(View.GONE, forgot.findViewById(R.id.cb_check_contract).getVisibility());
        ((EditText) ((ViewGroup) forgot.findViewById(R.id.et_phone_num_container)).getChildAt(0)).setText("9171234567");
        assertTrue(forgot.findViewById(R.id.btn_set_phone_number).isEnabled());

        TextView contract = phoneScreen("SHOPEEPAY_SEABANK_REGISTRATION_SDK").findViewById(R.id.tv_contract);
        assertEquals(View.VISIBLE, contract.getVisibility());
        Spanned text = (Spanned) contract.getText();
        assertEquals(3, text.getSpans(0, text.length(), ClickableSpan.class).length);   // terms, privacy, notice
    }

    private static PhoneNumActivity phoneScreen(String scene) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle data = new Bundle();
        data.putString("scene", scene);
        data.putString("phone", "9171234567");
        AdapterCore.getRouterAdapterHandler().push(from, "/user/entermobilenumber", data);
        return Robolectric.buildActivity(PhoneNumActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
