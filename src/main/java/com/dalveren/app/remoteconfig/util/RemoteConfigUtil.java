package com.dalveren.app.remoteconfig.util;

import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.util.FeatureToggleManager;

/** Reads the remote config: the app's feature toggles, which the config download writes. */
public final class RemoteConfigUtil {
    private static volatile RemoteConfigUtil instance;

    private final FeatureToggleManager toggles;

    private RemoteConfigUtil(FeatureToggleManager toggles) {
        this.toggles = toggles;
    }

    public static RemoteConfigUtil getInstance() {
        FeatureToggleManager toggles = ShopeeApplication.get().getAppComponent().featureToggleManager();
        RemoteConfigUtil util = instance;
        if (util == null || util.toggles != toggles) {
            util = new RemoteConfigUtil(toggles);
            instance = util;
        }
        return util;
    }

    public boolean isEnabled(String key) {
        return toggles.isEnabled(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return toggles.getBoolean(key, defaultValue);
    }
}
