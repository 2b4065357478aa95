package com.dalveren.luban.module.nonfatal.business;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalveren.luban.LuBanSDK;
import com.dalveren.luban.report.reporter_http.HttpReporter;
import com.dalveren.luban.testing.CapturingClient;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NonFatalModuleTest {

    @Test
    public void reportedExceptionIsSentByTheModulesReporter() throws Exception {
        CapturingClient capturing = new CapturingClient();
        OkHttpClient previous = HttpReporter.getClient();
        HttpReporter.setClient(capturing.client());
        try {
            // the app's own non-fatal entry, after ShopeeApplication installed the modules
            LuBanSDK.nonFatal().reportException(new IllegalStateException("nonfatal-test-boom"));

            String request = capturing.awaitRequestWith("nonfatal-test-boom");
            assertNotNull(request);
            assertTrue(request, request.contains("/receiver/nonfatal/android"));
            assertTrue(request, request.contains("\"event_type\":\"non_fatal\""));
            assertTrue(request, request.contains("java.lang.IllegalStateException"));
        } finally {
            HttpReporter.setClient(previous);
        }
    }
}
