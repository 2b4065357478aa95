package com.dalveren.luban.module.dreerror.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalveren.luban.api.dreerror.DreErrorModuleApi;
import com.dalveren.luban.common.spear.SpearRegistry;
import com.dalveren.luban.report.reporter_http.HttpReporter;
import com.dalveren.luban.testing.CapturingClient;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DreErrorModuleTest {

    @Test
    public void dreErrorIsRecordedAndSent() throws Exception {
        CapturingClient capturing = new CapturingClient();
        OkHttpClient previous = HttpReporter.getClient();
        HttpReporter.setClient(capturing.client());
        try {
            // the module that ShopeeApplication's start installed and registered
            DreErrorModuleApi module = (DreErrorModuleApi) SpearRegistry.getProviders().get(DreErrorModuleApi.class).invoke();
            assertNotNull(module);
            // the DRE tasks started at install turned every kind on (no config: rates of 100)
            assertEquals(Integer.valueOf(1), module.reportDreAttributeInfo().get("DreError"));

            module.collectAndReport("{\"message\":\"dre-test-undefined\"}", "1.2.0", "home_bundle", "3.4",
                    DreErrorModuleApi.DreErrorType.ERROR);

            String request = capturing.awaitRequestWith("dre-test-undefined");
            assertNotNull(request);
            assertTrue(request, request.contains("/receiver/dre/android/signature"));
            assertTrue(request, request.contains("\"bundle_name\":\"home_bundle\""));
            assertTrue(request, request.contains("\"error_type\":\"ERROR\""));
        } finally {
            HttpReporter.setClient(previous);
        }
    }
}
