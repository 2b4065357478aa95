package com.dalveren.react.sdk;

import static org.junit.Assert.assertEquals;

import com.dalveren.react.sdk.ReactTestHost.HostActivity;
import com.dalveren.react.sdk.ReactTestHost.TestPromise;
import com.dalveren.react.sdk.bridge.modules.app.permissions.AppPermissionModuleProvider;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.web.sdk.bridge.module.permissions.PermissionAwareActivity;
import com.dalveren.web.sdk.bridge.module.permissions.PermissionHandler;
import com.dalveren.web.sdk.bridge.protocol.permissions.CheckPermissionRequest;
import com.dalveren.web.sdk.bridge.protocol.permissions.RequestPermissionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppPermissionModuleProviderTest {

    /** A host screen that grants the camera only, and can't ask when the page gives no permissions. */
    public static class PermissionHost extends HostActivity implements PermissionAwareActivity {
        @Override
        public void checkAppPermissions(List<String> permissions, PermissionHandler.ResultCallback callback) {
            callback.onResult(permissions == null ? null : Arrays.asList(permissions.contains("android.permission.CAMERA"), false));
        }

        @Override
        public void requestPermissions(List<String> permissions, String popupText, PermissionHandler.ResultCallback callback) {
            callback.onResult(null);
        }
    }

    @Test
    public void answersOnlyForTheHostWithTheTagAndMapsAMissingResult() throws Exception {
        PermissionHost host = Robolectric.buildActivity(PermissionHost.class).setup().get();
        AppPermissionModuleProvider provider = new AppPermissionModuleProvider();

        TestPromise checked = new TestPromise();
        provider.checkAppPermission(host, 7, new CheckPermissionRequest(Arrays.asList("android.permission.CAMERA", "x")),
                new PromiseResolver<>(checked));
        assertEquals("{\"error\":0,\"data\":{\"result\":[true,false]}}", checked.await());

        TestPromise otherTag = new TestPromise();
        provider.checkAppPermission(host, 8, new CheckPermissionRequest(null), new PromiseResolver<>(otherTag));
        assertEquals("{\"error\":1}", otherTag.await());

        TestPromise requested = new TestPromise();
        provider.requestAppPermission(host, 7, new RequestPermissionRequest(null, "why"), new PromiseResolver<>(requested));
        assertEquals("{\"error\":1,\"data\":{\"result\":[]}}", requested.await());
    }
}
