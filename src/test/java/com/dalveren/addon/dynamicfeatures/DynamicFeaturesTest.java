package com.dalveren.addon.dynamicfeatures;

import static org.junit.Assert.assertEquals;

import com.dalveren.addon.dynamicfeatures.bridge.react.RNDynamicFeaturesModule;
import com.dalveren.addon.dynamicfeatures.proto.DFDownloadEvent;
import com.dalveren.react.sdk.ReactTestHost;
import com.dalveren.react.sdk.ReactTestHost.TestPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicFeaturesTest {

    private final ReactTestHost host = new ReactTestHost();

    private String call(String method, String json) throws Exception {
        RNDynamicFeaturesModule module = host.module("DynamicFeatures");
        TestPromise promise = new TestPromise();
        RNDynamicFeaturesModule.class.getMethod(method, String.class, com.facebook.react.bridge.Promise.class)
                .invoke(module, json, promise);
        return (String) promise.await();
    }

    @Test
    public void moduleStatusFollowsInstallAndDeferredUninstall() throws Exception {
        String names = "{\"moduleNames\":[\"dfm_scan\"]}";
        assertEquals("{\"error\":0,\"data\":{\"statuses\":[{\"moduleName\":\"dfm_scan\",\"status\":0}]}}",
                call("getDFModuleStatus", names));

        // a screen that names the module installs it before it inflates
        DynamicFeatureInstaller.installModules(Collections.singletonList("dfm_scan"), null);
        assertEquals("{\"error\":0,\"data\":{\"modules\":[{\"moduleName\":\"dfm_scan\",\"installed\":true}]}}",
                call("checkInstalledModules", names));

        assertEquals("{\"error\":0}", call("deferredUninstall", names));
        assertEquals("{\"error\":0,\"data\":{\"statuses\":[{\"moduleName\":\"dfm_scan\",\"status\":2}]}}",
                call("getDFModuleStatus", names));
        assertEquals("{\"error\":0,\"data\":{\"modules\":[{\"moduleName\":\"dfm_scan\",\"installed\":true}]}}",
                call("checkInstalledModules", names));
    }

    @Test
    public void initFailsForModulesNotInstalledAndBadJsonResolvesAFailure() throws Exception {
        assertEquals("{\"error\":1,\"errorMessage\":\"not installed: dfm_never\"}",
                call("initDFModules", "{\"modules\":[\"dfm_never\"]}"));
        assertEquals(1, new com.google.gson.JsonParser().parse(call("getRNBundleStatus", "not json"))
                .getAsJsonObject().get("error").getAsInt());
    }

    @Test
    public void downloadThroughTheApiInstallsAndItsSessionEndsInstalled() throws Exception {
        List<DFDownloadEvent> events = new ArrayList<>();
        int[] result = {-1, -1};
        DynamicFeatureApi.getProvider().download(Collections.singletonList("dfm_live"), 1, false,
                r -> { result[0] = r.getCode(); result[1] = r.getPayload().getSessionId(); },
                r -> events.add(r.getPayload()));

        assertEquals(0, result[0]);
        assertEquals(1, events.size());
        assertEquals(5, events.get(0).status());
        assertEquals("{\"error\":0,\"data\":{\"sessionId\":" + result[1] + ",\"moduleName\":\"dfm_live\",\"status\":5,\"progress\":100}}",
                call("getDFModulesDownloadSessionStatus", "{\"sessionId\":" + result[1] + "}"));
        // a finished session can't be canceled, an unknown one isn't found
        assertEquals("{\"error\":1,\"errorMessage\":\"session " + result[1] + " has finished\"}",
                call("cancelDFModulesInstall", "{\"sessionId\":" + result[1] + "}"));
        assertEquals("{\"error\":1,\"errorMessage\":\"no session 999\"}",
                call("cancelDFModulesInstall", "{\"sessionId\":999}"));
        // a blank name fails the download
        DynamicFeatureApi.getProvider().download(Collections.singletonList(" "), 1, false,
                r -> result[0] = r.getCode(), r -> events.add(r.getPayload()));
        assertEquals(1, result[0]);
        assertEquals(1, events.size());
    }
}
