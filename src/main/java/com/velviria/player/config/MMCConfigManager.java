package com.velviria.player.config;

import android.content.Context;

import com.dalveren.app.application.AppContextHolder;

/**
 * The player's and pusher's switches, kept in shared preferences ("mmc_config": key to boolean) by
 * whoever receives them; a key that is not there, or no app context, is off.
 */
public final class MMCConfigManager {
    private MMCConfigManager() {
    }

    public static boolean getBooleanForKey(String key) {
        Context context = AppContextHolder.get();
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences("mmc_config", Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
