package com.dalveren.bke.lib.toolkit.sms;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.dalveren.bke.lib.toolkit.AppProxy;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsRetrieverManagerTest {

    @Test
    public void registeredReceiverHandsOnTheSmsAndTellsTimeoutsAndOtherActionsApart() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().initFirst(app, app);
        List<String> heard = new ArrayList<>();
        SmsRetrieverManager.getInstance().registerRetriever(new SmsBroadcastReceiver.SmsEventListener() {
            @Override public void onReceived(String sms) { heard.add(sms); }
            @Override public void onTimeout() { heard.add("timeout"); }
            @Override public void onFailure() { heard.add("failure"); }
        });

        send(app, SmsRetriever.SMS_RETRIEVED_ACTION, new Status(CommonStatusCodes.SUCCESS), "<#> 482913 is your code");
        send(app, SmsRetriever.SMS_RETRIEVED_ACTION, new Status(CommonStatusCodes.TIMEOUT), null);
        send(app, SmsRetriever.SMS_RETRIEVED_ACTION, new Status(CommonStatusCodes.ERROR), null);
        assertEquals(java.util.Arrays.asList("<#> 482913 is your code", "timeout", "failure"), heard);
    }

    private static void send(Application app, String action, Status status, String message) {
        Intent intent = new Intent(action);
        intent.putExtra(SmsRetriever.EXTRA_STATUS, status);
        if (message != null) {
            intent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        }
        app.sendBroadcast(intent, SmsRetriever.SEND_PERMISSION);
        ShadowLooper.idleMainLooper();
    }
}
