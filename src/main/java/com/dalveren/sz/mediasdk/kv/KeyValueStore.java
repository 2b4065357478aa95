package com.dalveren.sz.mediasdk.kv;

import com.tencent.mmkv.MMKV;

/** The media SDK's small store of settings (MMKV, id "media_sdk"). */
public final class KeyValueStore {
    public static final KeyValueStore INSTANCE = new KeyValueStore();

    private MMKV kv() {
        return MMKV.mmkvWithID("media_sdk");
    }

    public String getString(String key, String def) {
        return kv().decodeString(key, def);
    }

    public void putString(String key, String value) {
        kv().encode(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        return kv().decodeBool(key, def);
    }

    public void putBoolean(String key, boolean value) {
        kv().encode(key, value);
    }
}
