package com.dalveren.shpssdkbank.core.service.impl;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;

import com.dalveren.shpssdkbank.core.service.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A vendor service that can't be started still answers the callback, with a failure. */
@RunWith(RobolectricTestRunner.class)
public class VendorServiceFiveTest {
    @Test
    public void failedStartReportsFailure() {
        ContextWrapper noService = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ComponentName startService(Intent service) {
                return null;
            }
        };
        final StringBuilder answers = new StringBuilder();
        new VendorServiceFive(noService).fetchInfo(new ResultCallback() {
            @Override
            public void onSuccess(String info) {
                answers.append("success;");
            }

            @Override
            public void onFailure(boolean init, String err) {
                answers.append("failure;");
            }
        });
        assertEquals("failure;", answers.toString());
    }
}
