package com.dalveren.shpssdkbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.shpssdkbank.core.device.ids.SdkInfoTask;
import com.dalveren.shpssdkbank.support.DeviceInfo;
import com.dalveren.shpssdkbank.support.RiskTokenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK's components in the manifest (the binder service, the app-zygote preloader): bound by
 * intent, the service answers queries from what native code keeps (here the risk token), and
 * SdkInfoTask's client reports the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkBinderServiceTest {
    /** An earlier test's start (in the same JVM) may have left the SDK's binder request running. */
    @Before
    public void newProcess() {
        FreshStartApplication.newSecuritySdk();
    }

    @Test
    public void boundServiceAnswersFromNativeCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RiskTokenManager.getInstance().attachContext(app);
        ComponentName name = new ComponentName(app, SdkBinderService.class);
        assertTrue(DeviceInfo.isComponentEnabled(app, app.getPackageManager(), SdkBinderService.class));
        assertEquals(ZygoteAppPreloader.class.getName(), app.getApplicationInfo().zygotePreloadName);

        IBinder binder = Robolectric.buildService(SdkBinderService.class, new Intent(app, SdkBinderService.class))
                .create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
        NativeBridge.createResultWithString(4095, "kept-token");

        ParcelData answer = ReportService.Stub.asInterface(binder).queryResult(4095);
        assertEquals(ParcelData.STATUS_SUCCESS, answer.status);
        assertEquals("kept-token", answer.token);
        assertEquals(0, ReportService.Stub.asInterface(binder).queryResult(4094).status);

        // SdkInfoTask asks through the binding and reports the answer under 4263.
        new SdkInfoTask().getValue();
        AtomicReference<String> reported = new AtomicReference<>();
        for (int i = 0; i < 100 && !"kept-token".equals(reported.get()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            reported.set(NativeBridge.invokeNative(4263).token);
        }
        assertEquals("kept-token", reported.get());
        assertEquals("2", NativeBridge.invokeNative(4262).token);
    }
}
