package com.dalveren.bke.biz.sdk.rn;

import static org.junit.Assert.assertEquals;

import com.dalveren.bke.biz.sdk.container.user.UserBizLifeCycle;
import com.dalveren.bke.biz.sdk.implement.UserHandler;
import com.dalveren.bke.biz.sdk.rename.ReactAppPackageV2;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.TotpUtils;
import com.dalveren.react.sdk.ReactTestHost;
import com.facebook.react.bridge.JSInstance;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import android.provider.Settings;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** GASeaBankKit, as the bank plugin's React package lists it, answers JS by its promises. */
@RunWith(RobolectricTestRunner.class)
public class SeaBankKitModuleTest {

    private static NativeModule kit(ReactTestHost host) {
        for (NativeModule module : new ReactAppPackageV2().createNativeModules(host.context)) {
            if ("GASeaBankKit".equals(module.getName())) {
                return module;
            }
        }
        throw new AssertionError("GASeaBankKit is not in the bank's React package");
    }

    @Test
    public void pageExistsOnlyForTheTagOfTheShowingHost() throws Exception {
        ReactTestHost host = new ReactTestHost();
        host.showHost();
        com.dalveren.bke.biz.sdk.rn.module.SeaBankToolKitModuleV2 kit =
                (com.dalveren.bke.biz.sdk.rn.module.SeaBankToolKitModuleV2) kit(host);

        ReactTestHost.TestPromise shown = new ReactTestHost.TestPromise();
        kit.isPageExists(7, shown);
        JSONObject page = new JSONObject((String) shown.await());
        assertEquals(true, page.getBoolean("exists"));
        assertEquals(true, page.getBoolean("visible"));

        ReactTestHost.TestPromise other = new ReactTestHost.TestPromise();
        kit.isPageExists(3, other);
        page = new JSONObject((String) other.await());
        assertEquals(false, page.getBoolean("exists"));
        assertEquals(false, page.getBoolean("visible"));
    }

    @Test
    public void pickImageFromAPageNotShowingIsCancelledAsJson() throws Exception {
        ReactTestHost host = new ReactTestHost();
        host.showHost();
        com.dalveren.bke.biz.sdk.rn.module.SeaBankToolKitModuleV2 kit =
                (com.dalveren.bke.biz.sdk.rn.module.SeaBankToolKitModuleV2) kit(host);

        ReactTestHost.TestPromise picked = new ReactTestHost.TestPromise();
        kit.pickImage(3, "{}", picked);
        assertEquals(0, new JSONObject((String) picked.await()).getInt("status"));
    }

    @Test
    public void softTokenVersionTwoIsTheSha256Totp() throws Exception {
        new UserBizLifeCycle().onInit();
        AdapterCore.adaptUserHandler(new UserHandler());
        ReactTestHost host = new ReactTestHost();
        com.dalveren.bke.biz.sdk.rn.module.SeaBankToolKitModuleV2 kit =
                (com.dalveren.bke.biz.sdk.rn.module.SeaBankToolKitModuleV2) kit(host);
        String seed = "3132333435363738393031323334353637383930";

        String v2 = token(kit, "{\"seed\":\"" + seed + "\",\"uid\":\"u1\"}");
        String v1 = token(kit, "{\"seed\":\"" + seed + "\",\"uid\":\"u1\",\"version\":1}");

        String step = TotpUtils.getTime(TrueTimeControl.currentTimeMillis());
        assertEquals(6, v2.length());
        // a token made in the step before this one is also right
        String before = TotpUtils.getTime(TrueTimeControl.currentTimeMillis() - 3000);
        assertEquals(true, v2.equals(TotpUtils.generateTOTP256(seed, step, "6"))
                || v2.equals(TotpUtils.generateTOTP256(seed, before, "6")));
        assertEquals(true, v1.equals(TotpUtils.generateTOTP(seed, step, "6"))
                || v1.equals(TotpUtils.generateTOTP(seed, before, "6")));
    }

    private static String token(com.dalveren.bke.biz.sdk.rn.module.SeaBankToolKitModuleV2 kit, String data)
            throws InterruptedException {
        ReactTestHost.TestPromise promise = new ReactTestHost.TestPromise();
        kit.getSoftTokenWithSeed(data, promise);
        return (String) promise.await();
    }

    @Test
    public void openSystemSettingCalledFromJsOpensTheAppsSettings() throws Exception {
        ReactTestHost host = new ReactTestHost();
        ReactTestHost.HostActivity activity = host.showHost();

        callFromJs(kit(host), "openSystemSetting", JavaOnlyArray.of("camera"));
        ShadowLooper.idleMainLooper();

        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Shadows.shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Calls a module's method by its JS name through the bridge's own module wrapper. */
    private static void callFromJs(NativeModule module, String name, JavaOnlyArray args) throws Exception {
        Class<?> wrapperClass = Class.forName("com.facebook.react.bridge.JavaModuleWrapper");
        Constructor<?> constructor = wrapperClass.getDeclaredConstructor(JSInstance.class, ModuleHolder.class);
        constructor.setAccessible(true);
        Object wrapper = constructor.newInstance(null, new ModuleHolder(module));
        java.lang.reflect.Method describe = wrapperClass.getDeclaredMethod("getMethodDescriptors");
        describe.setAccessible(true);
        List<?> descriptors = (List<?>) describe.invoke(wrapper);
        Field methods = wrapperClass.getDeclaredField("mMethods");
        methods.setAccessible(true);
        for (int i = 0; i < descriptors.size(); i++) {
            Field descName = descriptors.get(i).getClass().getDeclaredField("name");
            descName.setAccessible(true);
            if (name.equals(descName.get(descriptors.get(i)))) {
                ((NativeModule.NativeMethod) ((List<?>) methods.get(wrapper)).get(i)).invoke(null, args);
                return;
            }
        }
        throw new AssertionError(name + " is not on JS");
    }
}
