package com.dalveren.bke.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dalveren.bke.biz.user.viewmodel.IUserBaseViewModel;
import com.dalveren.bke.biz.user.viewmodel.SetPinViewModel;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** The PIN rules of the set-PIN page: weak PINs are refused, the second entry must match the first. */
@RunWith(RobolectricTestRunner.class)
public class PinRulesTest {

    @Before
    public void setUp() {
        AppProxy.getInstance().initFirst(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication());
        SPIManager.get().addService(IUserBaseViewModel.class, (IUserBaseViewModel) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IUserBaseViewModel.class},
                (p, m, a) -> "source".equals(m.getName()) ? "APP" : null));
    }

    private SetPinViewModel page(String firstPin) {
        Bundle b = new Bundle();
        b.putString("phone", "081234567890");
        b.putString("birthday", "1990-05-21");
        b.putString("tranId", "t1");
        if (firstPin != null) {
            b.putString("pincode", firstPin);
        }
        SetPinViewModel vm = new SetPinViewModel();
        vm.setBundleData(b);
        return vm;
    }

    @Test
    public void createModeRefusesWeakPinsAndHandsOnAStrongOne() {
        SetPinViewModel vm = page(null);
        for (String weak : new String[]{"123456", "567890"}) {
            vm.uc.setText.setValue("x");
            vm.setPinInput(null, vm.characterCryptoManager.encryptString(weak));
            assertEquals(weak, "", vm.uc.setText.getValue());
            assertNull(weak, vm.uc.startActivityForResult.getValue());
        }
        vm.setPinInput(null, vm.characterCryptoManager.encryptString("802417"));
        Bundle next = vm.uc.startActivityForResult.getValue();
        assertEquals("802417", next.getString("pincode"));
        assertEquals("t1", next.getString("tranId"));
        assertEquals("1990-05-21", next.getString("birthday"));
    }

    @Test
    public void confirmModeClearsAMismatchAndLetsTheUserTryAgain() {
        SetPinViewModel vm = page("802417");
        vm.setPinInput(null, vm.characterCryptoManager.encryptString("802418"));
        assertEquals("", vm.uc.setText.getValue());
        assertTrue(vm.getAllowRequest());
    }
}
