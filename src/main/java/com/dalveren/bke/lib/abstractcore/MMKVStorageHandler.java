package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.IStorageAdapterHandler;
import com.dalveren.bke.lib.storage.StorageManager;

/**
 * The library's own storage: the default MMKV file of StorageManager.
 */
class MMKVStorageHandler implements IStorageAdapterHandler {
    @Override
    public void putString(String key, String value) {
        StorageManager.getInstance().getDefaultMMKV().encode(key, value);
    }
}
