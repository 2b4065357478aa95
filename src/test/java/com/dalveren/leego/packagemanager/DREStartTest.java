package com.dalveren.leego.packagemanager;

import static org.junit.Assert.assertSame;

import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.GXTemplateEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DREStartTest {

    @Test
    public void theAppStartsTheBundleManagerAndTheRenderSdk() {
        // ShopeeApplication.onCreate ran when Robolectric built the app from the manifest
        assertSame(RuntimeEnvironment.getApplication(), DREAssetManager.INSTANCE.getContext());
        assertSame(RuntimeEnvironment.getApplication(), GXTemplateEngine.getContext());
    }
}
