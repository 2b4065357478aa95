package com.dalveren.bke.lib.abstractcore.adapter;

/**
 * Key-value storage of the host.
 */
public interface IStorageAdapterHandler {
    void putString(String key, String value);
}
