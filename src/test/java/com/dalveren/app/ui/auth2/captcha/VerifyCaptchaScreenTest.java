package com.dalveren.app.ui.auth2.captcha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The captcha screen, started by its intent builder: the server's check for its scenario, no bar. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCaptchaScreenTest {
    private final String server = System.getProperty("app.server.url");

    /** The server that the app's start set for the later tests is put back. */
    @After
    public void restoreServer() {
        if (server == null) {
            System.clearProperty("app.server.url");
        } else {
            System.setProperty("app.server.url", server);
        }
    }

    @Test
    public void showsTheServersCaptchaPageForTheScenario() {
        System.setProperty("app.server.url", "http://localhost:8123/");
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        VerifyCaptchaActivity_.intent(from).scenario(VerifyCaptchaActivity.ScenarioType.RESET_PW)
                .captchaId("c 1").captchaSessionId("s1").start();
        Intent intent = shadowOf(from).getNextStartedActivity();
        VerifyCaptchaActivity_ screen = Robolectric.buildActivity(VerifyCaptchaActivity_.class, intent).setup().get();

        assertEquals(View.GONE, screen.getToolbar().getVisibility());
        WebView captcha = findWebView(screen.getWindow().getDecorView());
        assertEquals("http://localhost:8123/verify/captcha?scenario=reset_pw&captcha_id=c%201&captcha_session_id=s1",
                shadowOf(captcha).getLastLoadedUrl());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
