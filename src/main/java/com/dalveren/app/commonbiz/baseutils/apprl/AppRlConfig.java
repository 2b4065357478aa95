package com.dalveren.app.commonbiz.baseutils.apprl;

import com.dalveren.app.remoteconfig.util.RemoteConfigUtil;

/** The app-routing switches of the remote config. */
public final class AppRlConfig {
    /** Pages open through the Navigator's route table (on unless the config turns it off). */
    public final Entry<Boolean> navigatorEnabled;

    public AppRlConfig(RemoteConfigUtil remoteConfig) {
        navigatorEnabled = new Entry<>(remoteConfig.getBoolean("apprl_navigator_enabled", true));
    }

    /** One value, read when the config was made. */
    public static final class Entry<T> {
        private final T value;

        Entry(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }
}
