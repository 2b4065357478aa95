package com.dalveren.liveimsdk.custom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import org.robolectric.RuntimeEnvironment;

import com.dalveren.liveimsdk.custom.manager.CustomIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class CustomIMSingleServiceTest {

    @Test
    public void declaredService_bindsToItsStartedManager_andReleasesItOnDestroy() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ServiceInfo info = context.getPackageManager().getServiceInfo(
                new ComponentName(context, CustomIMSingleService.class), 0);
        assertNotNull(info);

        ServiceController<CustomIMSingleService> controller =
                Robolectric.buildService(CustomIMSingleService.class).create();
        CustomIMManager.IMBinder first =
                (CustomIMManager.IMBinder) controller.get().onBind(new Intent());
        CustomIMManager.IMBinder second =
                (CustomIMManager.IMBinder) controller.get().onBind(new Intent("other"));
        CustomIMManager manager = first.getManager();
        assertSame(manager, second.getManager());
        assertTrue(manager.isStarted());

        controller.destroy();
        assertFalse(manager.isStarted());
    }
}
