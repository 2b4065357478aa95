package com.dalveren.luban.ccms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Launch2MonitorCacheTest {

    @Test
    public void savedConfigLoadsBackUnderItsPrefixOnly() {
        CcmsApmConfig.Launch2Monitor config = new CcmsApmConfig.Launch2Monitor();
        config.setSampleRate(30);
        config.setDelayTime(5000L);
        config.setSampleWhiteList(Arrays.asList("HomeActivity", "ProxyActivity"));
        config.setActivityBlackList(Arrays.asList("SplashActivity"));
        Launch2MonitorCache.INSTANCE.save(config, "a");

        CcmsApmConfig.Launch2Monitor loaded = Launch2MonitorCache.INSTANCE.load("a");
        assertEquals(30, loaded.getSampleRate());
        assertEquals(5000L, loaded.getDelayTime());
        assertEquals(Arrays.asList("HomeActivity", "ProxyActivity"), loaded.getSampleWhiteList());
        assertEquals(Arrays.asList("SplashActivity"), loaded.getActivityBlackList());

        // another prefix has nothing stored: defaults and empty lists
        CcmsApmConfig.Launch2Monitor other = Launch2MonitorCache.INSTANCE.load("b");
        assertEquals(0, other.getSampleRate());
        assertTrue(other.getSampleWhiteList().isEmpty());
    }
}
