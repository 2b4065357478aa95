package com.dalveren.bke.biz.sdk.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalveren.bke.biz.sdk.container.user.rn.ui.verify.dd.DDVerifyView;
import com.dalveren.bke.biz.sdk.rename.manager.DBOTPVerifyViewManager;
import com.dalveren.bke.biz.sdk.rename.manager.DDVerifyViewManager;
import com.dalveren.bke.biz.user.rn.ui.verify.otp.DBOTPVerifyView;
import com.dalveren.bke.sdk.combine.R;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** SDBOTPVerifyView and SDBDigitalVerifyView, from the bank plugin's React package. */
@RunWith(RobolectricTestRunner.class)
public class VerifyViewManagersV2Test {

    private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());

    private ThemedReactContext themed() {
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        return new ThemedReactContext(context, new ContextThemeWrapper(context, R.style.Theme_Bke_shopee));
    }

    @SuppressWarnings("unchecked")
    private <M extends ViewManager> M manager(String name) {
        for (ViewManager manager : new ReactAppPackageV2().createViewManagers(context)) {
            if (name.equals(manager.getName())) {
                return (M) manager;
            }
        }
        throw new AssertionError(name + " is not in the bank's React package");
    }

    @Test
    public void otpViewCountsDownBeforeItCanResend() {
        DBOTPVerifyView view = this.<DBOTPVerifyViewManager>manager("SDBOTPVerifyView").createViewInstance(themed());
        view.setTitle("Enter code");
        view.setTransformText("");
        view.setExpirationTime(60);

        assertEquals("Enter code", ((TextView) view.findViewById(R.id.tv_verifycode_title)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tv_verifycode_cannot_receive).getVisibility());
        Button resend = view.findViewById(R.id.bt_resend_des);
        assertFalse(resend.isEnabled());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(resend.isEnabled());
        view.onRetryDone();
        assertFalse(resend.isEnabled());
    }

    @Test
    public void digitalViewResendsOnlyAnOtp() {
        DDVerifyView view = this.<DDVerifyViewManager>manager("SDBDigitalVerifyView").createViewInstance(themed());
        view.setVerifyType(1);
        view.setWarningTips("Wrong PIN");

        assertEquals(View.GONE, view.findViewById(R.id.bt_resend_des).getVisibility());
        TextView tips = view.findViewById(R.id.warning_tips);
        assertEquals("Wrong PIN", tips.getText().toString());

        view.setVerifyType(0);
        view.onRetryDone();
        assertEquals(View.VISIBLE, view.findViewById(R.id.bt_resend_des).getVisibility());
        assertEquals(View.GONE, tips.getVisibility());
    }
}
