package com.dalveren.bke.biz.sdk.rn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.dalveren.app.react.ReactManager;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.sdk.rn.module.SeaBankSdkModuleV2;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.react.sdk.ReactTestHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GASeaBankSdk, as the app's React host lists it (the bank plugin's SeabankSdkPackage), answers JS. */
@RunWith(RobolectricTestRunner.class)
public class SeaBankSdkModuleTest {

    private static SeaBankSdkModuleV2 sdk(ReactApplicationContext context) {
        for (ReactPackage reactPackage : ReactManager.init(RuntimeEnvironment.getApplication()).getPackages()) {
            if (reactPackage instanceof SeabankSdkPackage) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    if ("GASeaBankSdk".equals(module.getName())) {
                        return (SeaBankSdkModuleV2) module;
                    }
                }
            }
        }
        throw new AssertionError("GASeaBankSdk is not in the React host");
    }

    @Test
    public void canOpenSeaBankSeesTheBankApp_andEnterHomePageWantsAHostUser() throws Exception {
        ReactTestHost host = new ReactTestHost();
        host.showHost();
        SeaBankSdkModuleV2 sdk = sdk(host.context);

        ReactTestHost.TestPromise open = new ReactTestHost.TestPromise();
        sdk.canOpenSeaBank(open);
        assertEquals(0, new JSONObject((String) open.await()).getInt("result"));
        PackageInfo bankApp = new PackageInfo();
        bankApp.packageName = "ph.seabank.seabank";
        shadowOf(((Application) RuntimeEnvironment.getApplication()).getPackageManager()).installPackage(bankApp);
        ReactTestHost.TestPromise installed = new ReactTestHost.TestPromise();
        sdk.canOpenSeaBank(installed);
        assertEquals(1, new JSONObject((String) installed.await()).getInt("result"));

        // no app user is signed in: the bank is not entered
        ReactTestHost.TestPromise enter = new ReactTestHost.TestPromise();
        sdk.enterHomePage(enter);
        assertEquals(-100601, new JSONObject((String) enter.await()).getInt("code"));
    }

    @Test
    public void enterHomePageWithABankSessionLeftStillWantsAHostUser() throws Exception {
        ReactTestHost host = new ReactTestHost();
        host.showHost();
        // the bank session of an earlier entry is still held, but the app user has signed out
        IUserManager bankUser = SPIManager.get().getService(IUserManager.class);
        bankUser.setToken("earlier-session");
        try {
            Thread.sleep(SeaBankSDK.MIN_CALL_TIME_GAP);   // calls closer together are dropped
            ReactTestHost.TestPromise enter = new ReactTestHost.TestPromise();
            sdk(host.context).enterHomePage(enter);
            assertEquals(-100601, new JSONObject((String) enter.await()).getInt("code"));
        } finally {
            bankUser.setToken("");
        }
    }
}
