package com.dalveren.sz.livelogreport.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.dalveren.app.asm.fix.loadlibrary.LoadLibraryFixHelper;
import com.dalveren.sz.livelogreport.config.model.CorePlayerConfigData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    @After
    public void tearDown() {
        LoadLibraryFixHelper.enabled = false;
        LoadLibraryFixHelper.reLinker = null;
    }

    /** Without its native library the player config answers empty, tries ReLinker when the fix is on, and keeps hardware decoding on. */
    @Test
    public void missingLibraryFallsBackToReLinkerAndDefaults() {
        LoadLibraryFixHelper.enabled = true;
        ConfigManager manager = ConfigManager.getInstance();

        assertEquals("", manager.fetchConfig("android", "1", "en", 0, 1, 0, 0, "s"));
        assertNotNull(LoadLibraryFixHelper.reLinker);
        assertFalse(ConfigManager.libraryLoaded);
        assertEquals(1, manager.playerConfig.isHardwareDecodeEnabled("h264"));
        ConfigManager.updateConfigBody("{}");
    }
}
