package com.dalveren.szconfigurationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.util.FeatureToggleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationCenterTest {
    @After
    public void tearDown() {
        ConfigurationCenter.getInstance().pushSdkModel = null;
        ConfigurationCenter.getInstance().pushQosConfig = null;
    }

    /** The push settings and the scene black list come from the app's remote config; a bad push model reads as none. */
    @Test
    public void pushSettingsFollowRemoteConfig() {
        FeatureToggleManager toggles = ShopeeApplication.get().getAppComponent().featureToggleManager();
        assertNull(ConfigurationCenter.getInstance().pushSdkModel);
        assertFalse(ConfigurationCenter.getInstance().isBlackListed(ConfigurationScene.SCENE_PUSH));

        toggles.setValue("sz_push_sdk_config", "{\"extend\":{\"dropFrameStrategy\":1}}");
        toggles.setValue("sz_push_qos_config", "{\"qos\":2}");
        toggles.setValue("sz_blacklist_push", "other," + Build.MODEL);
        assertEquals(1, ConfigurationCenter.getInstance().pushSdkModel.getExtend().getDropFrameStrategy());
        assertEquals("{\"qos\":2}", ConfigurationCenter.getInstance().pushQosConfig);
        assertTrue(ConfigurationCenter.getInstance().isBlackListed(ConfigurationScene.SCENE_PUSH));

        toggles.setValue("sz_push_sdk_config", "{broken");
        assertNull(ConfigurationCenter.getInstance().pushSdkModel);
    }
}
