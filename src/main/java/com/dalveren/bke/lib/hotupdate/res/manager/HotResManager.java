package com.dalveren.bke.lib.hotupdate.res.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The translations in force: string resource name to text, loaded by the update managers. A
 * resource is looked up as prefix + its entry name.
 */
public final class HotResManager {
    private static final HotResManager INSTANCE = new HotResManager();

    private final Map<String, String> texts = new ConcurrentHashMap<>();
    private volatile String prefix = "";

    private HotResManager() {
    }

    public static HotResManager getInstance() {
        return INSTANCE;
    }

    /** Adds the texts, replacing those of the same names. */
    public void initRes(Map<String, String> translations) {
        for (Map.Entry<String, String> entry : translations.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                texts.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix == null ? "" : prefix;
    }

    /** The text for a string resource's entry name, or null when none was loaded. */
    public String getString(String entryName) {
        return entryName == null ? null : texts.get(prefix + entryName);
    }

    public void clear() {
        texts.clear();
    }
}
