package com.dalveren.live.livewrapper;

import android.content.Context;
import android.content.SharedPreferences;

/** The modules the live plugin reads from: its config, kept in the "live_config" preferences. */
public final class LiveSdkModules {
    private final Context context;
    private final ConfigModule configModule;

    LiveSdkModules(Context context) {
        this.context = context;
        this.configModule = new ConfigModule(context.getSharedPreferences("live_config", Context.MODE_PRIVATE));
    }

    Context getContext() {
        return context;
    }

    public ConfigModule getConfigModule() {
        return configModule;
    }

    /** Config values by key, as the config center stored them; null when absent. */
    public static final class ConfigModule {
        private final SharedPreferences prefs;

        ConfigModule(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getString(String key) {
            return prefs.getString(key, null);
        }
    }
}
