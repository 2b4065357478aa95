package com.dalveren.bke.lib.compactmodule.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.dalveren.app.react.ReactManager;
import com.dalveren.bke.biz.sdk.rn.module.SecurityModuleV2;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.commonui.arraytextview.ReactArrayEditText;
import com.dalveren.bke.lib.commonui.widget.datepicker.SeaBankDatePicker;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.ArrayEditTextManager;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.react.sdk.ReactTestHost;
import com.facebook.react.NativeModuleRegistryBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BankReactPackageTest {
    private final Map<String, NativeModule> modules = new HashMap<>();
    private final List<String> viewManagers = new ArrayList<>();
    private ReactApplicationContext context;

    @Before
    public void setUp() {
        AppProxy.getInstance().initFirst(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication());
        context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // the bank library's package as the app's React host lists it, its modules registered as
        // React Native registers them for JS (one module a JS name)
        for (ReactPackage reactPackage : ReactManager.init(RuntimeEnvironment.getApplication()).getPackages()) {
            if (reactPackage instanceof ReactAppPackage) {
                NativeModuleRegistryBuilder registry = new NativeModuleRegistryBuilder(context, null);
                registry.processPackage(reactPackage);
                for (NativeModule module : registry.build().getAllModules()) {
                    modules.put(module.getName(), module);
                }
                for (ViewManager<?, ?> manager : reactPackage.createViewManagers(context)) {
                    viewManagers.add(manager.getName());
                }
            }
        }
    }

    @Test
    public void hostListsTheBankModulesAndKeyboardViewManager() throws Exception {
        assertTrue(modules.keySet().containsAll(java.util.Arrays.asList(
                "GADigitalKeyboard", "GADatePickerAndroid", "GASecurity", "CalendarEvents",
                "GASeaBankKit", "GASDBNetwork")));   // the bank SDK's, from its React adapter
        assertTrue(viewManagers.containsAll(java.util.Arrays.asList("GANumKeyboard",
                "SDBFacialVerifyView", "SDBPINVerifyView", "SDBCreatePwdView", "SDBQRCodeView")));

        context.onHostResume(Robolectric.buildActivity(ReactTestHost.HostActivity.class).setup().get());
        ReactTestHost.TestPromise promise = new ReactTestHost.TestPromise();
        ((com.dalveren.bke.lib.compactmodule.rn.ui.keyboard.DBNumKeyboardModule) modules.get("GADigitalKeyboard"))
                .getKeyboardHeightByKeyboardType(0, promise);
        assertEquals(216, new JSONObject((String) promise.await()).getInt("keyboardHeight"));
    }

    @Test
    public void checkPinFlagsPinsMadeOfThePhoneBirthdayOrARun() throws Exception {
        IUserInfo info = (IUserInfo) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IUserInfo.class},
                (p, m, a) -> "getPhoneNo".equals(m.getName()) ? "+639171234567" : null);
        SPIManager.get().addService(IUserManager.class, (IUserManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUserManager.class}, (p, m, a) -> "getUserInfo".equals(m.getName()) ? info : null));
        SecurityModuleV2 security = (SecurityModuleV2) modules.get("GASecurity");

        assertTrue(checkPin(security, "{\"pin\":\"345678\",\"birthday\":\"1990-05-20\"}"));
        assertTrue(checkPin(security, "{\"pin\":\"171234\",\"birthday\":\"\"}"));    // part of the phone
        assertTrue(checkPin(security, "{\"pin\":\"200590\",\"birthday\":\"1990-05-20\"}"));
        assertFalse(checkPin(security, "{\"pin\":\"839215\",\"birthday\":\"1990-05-20\"}"));

        ReactTestHost.TestPromise bad = new ReactTestHost.TestPromise();
        security.checkPin("not json", bad);
        assertEquals("{}", bad.await());
    }

    private static boolean checkPin(SecurityModuleV2 security, String data) throws Exception {
        ReactTestHost.TestPromise promise = new ReactTestHost.TestPromise();
        security.checkPin(data, promise);
        return new JSONObject((String) promise.await()).getInt("result") != 0;
    }

    @Test
    public void datePickerOpensOnTheCurrentScreen() throws Exception {
        NativeModule picker = modules.get("GADatePickerAndroid");
        context.onHostResume(Robolectric.buildActivity(ReactTestHost.HostActivity.class).setup().get());
        JavaOnlyMap options = new JavaOnlyMap();
        options.putDouble("date", 643161600000d);    // 1990-05-20
        ((com.facebook.fbreact.specs.NativeDatePickerAndroidSpec) picker).open(options, new ReactTestHost.TestPromise());
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void datePickerWithoutADateOpensOnThisYear() {
        context.onHostResume(Robolectric.buildActivity(ReactTestHost.HostActivity.class).setup().get());
        ((com.facebook.fbreact.specs.NativeDatePickerAndroidSpec) modules.get("GADatePickerAndroid"))
                .open(new JavaOnlyMap(), new ReactTestHost.TestPromise());
        ShadowLooper.idleMainLooper();
        SeaBankDatePicker wheels = ShadowDialog.getLatestDialog().findViewById(com.dalveren.bke.sdk.combine.R.id.date_picker_view);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), wheels.getCurrentYear());
    }

    @Test
    public void arrayEditTextTakesAShortHexPlaceholderColour() {
        ArrayEditTextManager manager = new ArrayEditTextManager();
        ReactArrayEditText field = manager.createViewInstance(new ThemedReactContext(context, RuntimeEnvironment.getApplication()));
        manager.setPlaceHolderTextColor(field, "#888");    // a form JS colours take, which Color.parseColor refuses
    }

    @Test
    public void keyboardEncryptsHiddenKeysAndConfirmsOnlyWhenAllowed() {
        KeyboardView keyboard = new KeyboardView(RuntimeEnvironment.getApplication(), null, false);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(keyboard);
        List<String> typed = new ArrayList<>();
        boolean[] hidden = {true};
        boolean[] allowed = {false};
        keyboard.setKeyClickCallBack(new KeyboardBaseView.KeyClickCallBack() {
            @Override public void onKeyAdd(String key) { typed.add(key); }
            @Override public void onKeyDelete() { typed.add("back"); }
            @Override public void onKeyConfirm() { typed.add("done"); }
        });
        keyboard.setSecurityCryptoInterface(new KeyboardBaseView.SecurityCryptoInterface() {
            @Override public String encrypt(String key) { return "#" + key; }
            @Override public boolean needEncrypt() { return hidden[0]; }
        });
        keyboard.setDefaultRegulationInterface(() -> allowed[0]);

        keyboard.onKey("7");
        hidden[0] = false;
        keyboard.onKey("8");
        keyboard.onKey(KeyboardBaseView.KEY_CONFIRM);    // refused
        allowed[0] = true;
        keyboard.onKey(KeyboardBaseView.KEY_DELETE);
        keyboard.onKey(KeyboardBaseView.KEY_CONFIRM);
        assertEquals(java.util.Arrays.asList("#7", "8", "back", "done"), typed);
    }
}
