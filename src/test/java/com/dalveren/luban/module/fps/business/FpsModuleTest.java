package com.dalveren.luban.module.fps.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.dalveren.luban.api.fps.FpsModuleApi;
import com.dalveren.luban.ccms.CcmsApmConfig;
import com.dalveren.luban.ccms.CcmsConfigManager;
import com.dalveren.luban.common.spear.SpearRegistry;
import com.dalveren.luban.module.fps.data.FpsInfo;
import com.dalveren.luban.module.manager.TaskManager;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FpsModuleTest {

    @After
    public void clearConfig() {
        CcmsConfigManager.setFps(null);
    }

    @Test
    public void sampledSceneGivesAFrameRateFromChoreographerFrames() {
        CcmsApmConfig.Fps config = new CcmsApmConfig.Fps();
        config.setSampledScenes(Collections.singletonList("fps_test_scene"));
        CcmsConfigManager.setFps(config);
        // the module that ShopeeApplication's start installed and registered
        FpsModuleApi fps = (FpsModuleApi) SpearRegistry.getProviders().get(FpsModuleApi.class).invoke();
        assertNotNull(fps);

        // the scene stays open for 500 ms of frames (Robolectric draws one every 15 ms)
        fps.startScene("fps_test_scene", true);
        new Handler(Looper.getMainLooper()).postDelayed(() -> fps.stopScene("fps_test_scene"), 500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        FpsInfo info = ((FpsTask) TaskManager.getTask("FPS")).getLastInfo();
        assertNotNull(info);
        assertEquals("fps_test_scene", info.getScene());
        assertTrue("frames " + info.getFrames(), info.getFrames() > 10);
        assertTrue("fps " + info.getFps(), info.getFps() > 20 && info.getFps() < 120);
    }
}
