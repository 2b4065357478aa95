package com.dalveren.shopeepaysdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveren.app.react.ReactManager;
import com.dalveren.base.ProviderRegistry;
import com.dalveren.shopeepaysdk.ShopeePayManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopeePaySdkProviderTest {

    @Test
    public void startInitsTheSdkAndTheReactHostShowsItsLivenessView() {
        // the start created the provider and ran its SDK init, which registers the liveness service
        assertEquals(1, ProviderRegistry.get().getProviders(ShopeePaySdkProvider.class).size());
        assertTrue(ShopeePayManager.getInstance().isInitialized());

        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        ViewManager<?, ?> liveness = null;
        for (ReactPackage reactPackage : ReactManager.getInstance().getPackages()) {
            if (reactPackage.getClass().getName().startsWith("com.dalveren.addons.")) {
                for (ViewManager<?, ?> manager : reactPackage.createViewManagers(context)) {
                    if (manager.getName().equals("SPPLivenessCheckViewManager")) liveness = manager;
                }
            }
        }
        ViewGroup view = (ViewGroup) liveness.createView(11, new ThemedReactContext(context, context), null, null, null);
        assertEquals(11, view.getId());
        assertEquals("Liveness check is not available", ((TextView) view.getChildAt(0)).getText().toString());
    }

    @Test
    public void theSdksModulesAnswerItsInfoAndTheHostsUser() throws Exception {
        com.dalveren.react.sdk.ReactTestHost host = new com.dalveren.react.sdk.ReactTestHost();
        com.dalveren.app.application.ShopeeApplication.get().getAppComponent().userStore()
                .setUserInfo(new com.dalveren.app.data.store.UserInfo(42L, "+639170000000"));

        com.ixbevo.addons.common.sdkinfo.SPPUserInfoModule user = host.module("SPPUserInfo");
        com.dalveren.react.sdk.ReactTestHost.TestPromise account = new com.dalveren.react.sdk.ReactTestHost.TestPromise();
        user.getAccountInfo("{}", account);
        assertEquals("{\"code\":0,\"msg\":\"\",\"data\":{\"userID\":42}}", account.await());

        com.ixbevo.addons.common.sdkinfo.RNSppSdkInfoNativeModule info = host.module("SPPSDKInfo");
        com.dalveren.react.sdk.ReactTestHost.TestPromise sdk = new com.dalveren.react.sdk.ReactTestHost.TestPromise();
        info.getSDKInfo(sdk);
        // the hosts of the PH live gateway, as app.env is unset
        assertTrue(String.valueOf(sdk.await()).startsWith("{\"interceptDomainList\":[\"api.gw.paygate-ph.example\",\"file.gw.paygate-ph.example\","));
    }
}
