package com.dalveren.app.remoteconfig.util;

import android.content.Context;
import android.util.Log;

import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.stability.RemoteConfigs;
import com.dalveren.app.util.FeatureToggleManager;

import org.json.JSONObject;

import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Reads the remote config: the app's feature toggles, which the config download (download) writes. */
public final class RemoteConfigUtil {
    /** The remote config on the app's server (setting app.server.url). */
    public static final String PATH = "/ccms/app/remote_config.json";
    private static final long DOWNLOAD_WAIT_MS = 5_000;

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

    /**
     * The config download, once at the app's start before the parts read the config: GET <server>PATH,
     * {"toggles": {key: value}, "modules": {module: {key: value}}}; each toggle goes into the feature
     * toggles' store as text, each module's key into RemoteConfigs. Nothing without the setting or an
     * answer. The call runs on its own thread (no network on the main thread); the start waits for it
     * at most DOWNLOAD_WAIT_MS.
     */
    public static void download(Context context) {
        String server = System.getProperty("app.server.url");
        if (server == null) {
            return;
        }
        Thread call = new Thread(() -> {
            Request request = new Request.Builder().url(server.replaceAll("/+$", "") + PATH).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                JSONObject config = new JSONObject(response.body().string());
                JSONObject toggles = config.optJSONObject("toggles");
                FeatureToggleManager store = new FeatureToggleManager(context);
                for (Iterator<String> keys = toggles == null ? null : toggles.keys(); keys != null && keys.hasNext(); ) {
                    String key = keys.next();
                    store.setValue(key, String.valueOf(toggles.get(key)));
                }
                JSONObject modules = config.optJSONObject("modules");
                for (Iterator<String> names = modules == null ? null : modules.keys(); names != null && names.hasNext(); ) {
                    String module = names.next();
                    JSONObject values = modules.getJSONObject(module);
                    for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        RemoteConfigs.put(key, module, values.get(key));
                    }
                }
            } catch (Exception e) {
                Log.w("RemoteConfigUtil", "remote config: " + e);
            }
        }, "remote-config");
        call.start();
        try {
            call.join(DOWNLOAD_WAIT_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
