package com.dalveren.szconfigurationcenter;

import android.os.Build;

import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.util.FeatureToggleManager;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkModel;
import com.google.gson.JsonParseException;

import java.util.Arrays;

/**
 * The configuration centre (the code names it by its shrunk name), read from the app's remote config
 * (its feature toggles): c() is the instance, with d and f_3 refreshed from "sz_push_sdk_config" (JSON)
 * and "sz_push_qos_config"; k(scene) whether this device model is on the scene's black list, kept as
 * a comma list under "sz_blacklist_<scene>".
 */
public final class b {
    private static final b INSTANCE = new b();

    /** The push SDK's settings and the publisher's QoS setting, once the centre has answered. */
    public volatile SSZPushSdkModel d;
    public volatile String f_3;

    private b() {
    }

    public static b c() {
        FeatureToggleManager toggles = toggles();
        if (toggles != null) {
            try {
                INSTANCE.d = GsonHolder.GSON.fromJson(toggles.getValue("sz_push_sdk_config"), SSZPushSdkModel.class);
            } catch (JsonParseException e) {
                INSTANCE.d = null;
            }
            INSTANCE.f_3 = toggles.getValue("sz_push_qos_config");
        }
        return INSTANCE;
    }

    public boolean k(String scene) {
        FeatureToggleManager toggles = toggles();
        String list = toggles == null ? null : toggles.getValue("sz_blacklist_" + scene);
        return list != null && Arrays.asList(list.split(",")).contains(Build.MODEL);
    }

    private static FeatureToggleManager toggles() {
        ShopeeApplication app = ShopeeApplication.get();
        return app == null || app.getAppComponent() == null ? null : app.getAppComponent().featureToggleManager();
    }
}
