package com.dalveren.bke.biz.base.security;

import android.text.TextUtils;

import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;
import com.tencent.mmkv.MMKV;

/** Keeps values in an MMKV store encrypted with the app's key-store key. */
public final class BkeStorageSecurityAdapter {
    private BkeStorageSecurityAdapter() {
    }

    public static void saveValueTransformEncryptToMMKVInstance(MMKV mmkv, String key, String value) {
        mmkv.encode(key, TextUtils.isEmpty(value) ? "" : KeyStoreUtils.getInstance().encryptData(value));
    }

    public static String getValueWithEncryptFromMMKVInstance(MMKV mmkv, String key) {
        String stored = mmkv.decodeString(key, "");
        return TextUtils.isEmpty(stored) ? "" : KeyStoreUtils.getInstance().decryptData(stored);
    }
}
