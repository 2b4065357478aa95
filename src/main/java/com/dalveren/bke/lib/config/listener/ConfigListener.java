package com.dalveren.bke.lib.config.listener;

/** Told when a config tier was refreshed: ConfigManager.TYPE_HIGH or TYPE_DEFAULT. */
public interface ConfigListener {
    void newConfigRefresh(int type);
}
