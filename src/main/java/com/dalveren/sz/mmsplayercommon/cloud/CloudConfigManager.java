package com.dalveren.sz.mmsplayercommon.cloud;

import android.content.Context;

import com.dalveren.sz.mmsplayer.MmsPlayerSdk;
import com.dalveren.sz.mmsplayercommon.cloud.model.MmsPlayerConfigModel;
import com.dalveren.sz.mmsplayercommon.util.ConfigUtils;
import com.google.gson.Gson;

/** The player's cloud config, read from its JSON under "cloud_config" in the player's preferences; null when absent or unreadable. */
public final class CloudConfigManager {
    public static volatile MmsPlayerConfigModel config;

    private CloudConfigManager() {
    }

    public static void loadConfig() {
        Context context = MmsPlayerSdk.getContext();
        if (context == null) return;
        String json = context.getSharedPreferences(ConfigUtils.PREFS, Context.MODE_PRIVATE).getString("cloud_config", null);
        if (json == null) return;
        try {
            config = new Gson().fromJson(json, MmsPlayerConfigModel.class);
        } catch (RuntimeException ignored) {
            config = null;
        }
    }
}
