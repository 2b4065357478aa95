package com.dalveren.addon.datastore;

/** Keeps text values by key for the add-ons, in memory or, encrypted, on disk. */
public interface DataStore {
    void remove(String key);

    void put(String key, String value, boolean isEncryptOnDiskStorage);

    /** The value, or null when none is kept. */
    String load(String key);
}
