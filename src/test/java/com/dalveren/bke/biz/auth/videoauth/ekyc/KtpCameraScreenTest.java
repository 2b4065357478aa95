package com.dalveren.bke.biz.auth.videoauth.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ID-photo screen opens by its route and runs on the implementation that the auth module registers. */
@RunWith(RobolectricTestRunner.class)
public class KtpCameraScreenTest {

    @Test
    public void takeCertificatePhotoRouteOpensTheCameraOnTheAuthImplementation() {
        Navigator navigator = ProviderRegistry.init(RuntimeEnvironment.getApplication()).getNavigator();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(navigator.push(from, NavigationPath.fromPath("seabank/me/takecertificatephoto")));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(KtpCameraActivity.class.getName(), started.getComponent().getClassName());

        // the plugin's SDK init registered the auth module's implementation
        assertNotNull(SPIManager.get().getService(IKtpCameraActivity.class));
        assertNotNull(SPIManager.get().getService(IAddressProofActivity.class));
        KtpCameraActivity screen = Robolectric.buildActivity(KtpCameraActivity.class, started).setup().get();
        assertFalse(screen.isFinishing());
        assertNotNull(screen.bottomLayoutBinding);
    }

}
