package com.dalveren.sz.mmsplayercommon.cloud;

import com.dalveren.sz.mmsplayercommon.cloud.model.MmsPlayerConfigModel;
import com.dalveren.sz.mmsplayercommon.util.ConfigUtils;
import com.google.gson.Gson;

/** The player's cloud config, read from its JSON under "mms_player_cloud_config" in the app's remote config; null when absent or unreadable. */
public final class CloudConfigManager {
    public static volatile MmsPlayerConfigModel config;

    private CloudConfigManager() {
    }

    public static void loadConfig() {
        String json = ConfigUtils.getValue("mms_player_cloud_config");
        if (json == null) return;
        try {
            config = new Gson().fromJson(json, MmsPlayerConfigModel.class);
        } catch (RuntimeException ignored) {
            config = null;
        }
    }
}
