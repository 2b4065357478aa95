package com.dalveren.bke.lib.config.cache;

import com.dalveren.bke.lib.storage.StorageManager;
import com.tencent.mmkv.MMKV;

/** Keeps the config texts in the encrypted MMKV file "config_cache". */
public class DefaultCacheImpl implements ICacheInterface<MMKV, String> {
    private static final String CACHE_ID = "config_cache";

    @Override
    public MMKV newCache() {
        return StorageManager.getInstance().getEncryptMMKVWithId(CACHE_ID);
    }

    @Override
    public String read(MMKV cache, String key) {
        return cache.decodeString(key, "");
    }

    @Override
    public void save(MMKV cache, String key, String value) {
        cache.encode(key, value);
    }

    @Override
    public void delete(MMKV cache, String key) {
        cache.removeValueForKey(key);
    }
}
