package com.dalveren.szconfigurationcenter;

import android.os.Build;

import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.util.FeatureToggleManager;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkModel;
import com.google.gson.JsonParseException;

import java.util.Arrays;

/**
 * The configuration centre, read from the app's remote config
 * (its feature toggles): getInstance() is the instance, with pushSdkModel and pushQosConfig refreshed from "sz_push_sdk_config" (JSON)
 * and "sz_push_qos_config"; isBlackListed(scene) whether this device model is on the scene's black list, kept as
 * a comma list under "sz_blacklist_<scene>".
 */
public final class ConfigurationCenter {
    private static final ConfigurationCenter INSTANCE = new ConfigurationCenter();

    /** The push SDK's settings and the publisher's QoS setting, once the centre has answered. */
    public volatile SSZPushSdkModel pushSdkModel;
    public volatile String pushQosConfig;

    private ConfigurationCenter() {
    }

    public static ConfigurationCenter getInstance() {
        FeatureToggleManager toggles = toggles();
        if (toggles != null) {
            try {
                INSTANCE.pushSdkModel = GsonHolder.GSON.fromJson(toggles.getValue("sz_push_sdk_config"), SSZPushSdkModel.class);
            } catch (JsonParseException e) {
                INSTANCE.pushSdkModel = null;
            }
            INSTANCE.pushQosConfig = toggles.getValue("sz_push_qos_config");
        }
        return INSTANCE;
    }

    public boolean isBlackListed(String scene) {
        FeatureToggleManager toggles = toggles();
        String list = toggles == null ? null : toggles.getValue("sz_blacklist_" + scene);
        return list != null && Arrays.asList(list.split(",")).contains(Build.MODEL);
    }

    private static FeatureToggleManager toggles() {
        ShopeeApplication app = ShopeeApplication.get();
        return app == null || app.getAppComponent() == null ? null : app.getAppComponent().featureToggleManager();
    }
}
