package com.dalveren.bke.biz.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveren.bke.biz.sdk.container.user.risk.RiskDataManager;
import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.lib.compactmodule.util.CurrentActivityStore;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.shpssdkbank.SPSExtType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The risk screen, as the security SDK's malware finding opens it over the bank's page: an app
 * from a trusted store is let be, a sideloaded one brings up the screen with its name and actions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class RiskScreenTest {

    private static void report(String malware) {
        SPSExtType finding = new SPSExtType();
        finding.setType(100);
        finding.setExtInfo(malware);
        RiskDataManager.handleExtRiskResult(Collections.singletonList(finding));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The finding stays in the process-wide manager: it is cleared for the tests after this one. */
    @After
    public void tearDown() {
        report("[]");
        CurrentActivityStore.getInstance().setCurrentActivity(null);
    }

    @Test
    public void aSideloadedMalwareAppBringsUpTheRiskScreen() {
        Activity bankPage = Robolectric.buildActivity(PhoneNumActivity.class).setup().get();
        shadowOf(bankPage).getNextStartedActivity();
        // the bank's page on top, as SeaBankSDK.enterHomePage keeps it when the host opens the bank
        CurrentActivityStore.getInstance().setCurrentActivity(bankPage);
        report("[{\"pkgName\":\"com.store.game\",\"name\":\"Game\",\"source\":\"com.android.vending\"}]");
        assertNull(shadowOf(bankPage).getNextStartedActivity());

        report("[{\"pkgName\":\"com.evil.remote\",\"name\":\"Remote Helper\",\"source\":\"unknown\"}]");
        Intent intent = shadowOf(bankPage).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(bankPage).getNextStartedActivity();
        }
        assertEquals(RiskDetectedActivity.class.getName(), intent.getComponent().getClassName());
        RiskDetectedActivity screen = Robolectric.buildActivity(RiskDetectedActivity.class, intent).setup().get();
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.bke_btn_uninstall_single_malware),
                ((TextView) screen.findViewById(R.id.btn_option_bottom)).getText().toString());
        ViewGroup apps = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.btn_option_bottom).getParent()).getChildAt(2);
        assertEquals("Remote Helper", ((TextView) apps.getChildAt(0)).getText().toString());
    }
}
