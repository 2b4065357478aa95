package com.dalveren.luban.ccms;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CcmsConfigManagerTest {

    @Test
    public void loadReadsTheStoredSettingsAndKeepsDefaultsForMissingKeys() {
        CacheHelper.INSTANCE.encode("AlarmSessionSample_criticalLogRate", 40);
        CacheHelper.INSTANCE.encode("DreNonfatal_DreTask_uploadSampleRate", 10);
        CacheHelper.INSTANCE.encode("Fps_sampledScenes", 1);
        CacheHelper.INSTANCE.encode("_Fps_sampledScenes_0", "home");
        try {
            CcmsConfigManager.load();
            assertEquals(40, CcmsConfigManager.getAlarmSessionSampleConfig().getCriticalLogRate());
            assertEquals(100, CcmsConfigManager.getAlarmSessionSampleConfig().getCriticalAttributeRate());
            assertEquals(10, CcmsConfigManager.dreNonfatalConfig().getUploadSampleRate());
            assertEquals(100, CcmsConfigManager.dreErrorConfig().getUploadSampleRate());
            assertEquals(Collections.singletonList("home"), CcmsConfigManager.fpsConfig().getSampledScenes());
        } finally {
            // back to the store and settings the app started with
            CacheHelper.INSTANCE.encode("AlarmSessionSample_criticalLogRate", 0);
            CacheHelper.INSTANCE.encode("DreNonfatal_DreTask_uploadSampleRate", 100);
            CacheHelper.INSTANCE.encode("Fps_sampledScenes", 0);
            CcmsConfigManager.load();
        }
    }
}
