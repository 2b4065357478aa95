package com.dalveren.leego.toggleconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.util.FeatureToggleManager;
import com.dalveren.leego.dre.base.toggle.ToggleManager;
import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DREOptConfigTest {

    @Test
    public void appliesAndStoresTheRenderConfig() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // the app's remote config, where the config download writes it
        FeatureToggleManager toggles = ShopeeApplication.get().getAppComponent().featureToggleManager();
        toggles.setValue("opt_dre_render_lcp_toggle_config",
                "{\"optDreRenderToggle\":true,\"dreJSThreadPriority\":5}");
        DREOptConfig.INSTANCE.startSubscribeCcms();
        assertTrue(ToggleManager.optDRERender);
        assertEquals(5, ToggleManager.jsThreadPriority);
        assertTrue(MMKV.defaultMMKV().getBoolean("opt_dre_render_toggle", false));
        assertEquals(5, MMKV.defaultMMKV().getInt("dre_js_thread_priority", 0));

        // A config that does not parse gives the defaults.
        toggles.setValue("opt_dre_render_lcp_toggle_config", "{not json");
        DREOptConfig.INSTANCE.startSubscribeCcms();
        assertFalse(ToggleManager.optDRERender);
        assertEquals(0, ToggleManager.jsThreadPriority);
        assertFalse(MMKV.defaultMMKV().getBoolean("opt_dre_render_toggle", true));
    }
}
