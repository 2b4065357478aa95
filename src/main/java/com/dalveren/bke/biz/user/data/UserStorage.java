/*
 * Stores and reads string values in one MMKV store opened with a key from BkeKeyManager,
 * optionally adding a second encryption layer through BkeStorageSecurityAdapter. Reads are gated
 * by User.shouldRetrieveFieldFromCache. No method here uses the user argument.
 */
package com.dalveren.bke.biz.user.data;

import com.dalveren.bke.biz.base.security.BkeStorageSecurityAdapter;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.tencent.mmkv.MMKV;

public final class UserStorage {
    public static void saveValue(User.IUserInterface user, String key, String value, boolean willEncrypt) {
        // Reads open the store by the same ID and key, so a value saved here can be read back by
        // getCachedValue.
        MMKV mmkv = MMKV.mmkvWithID("default_seabank_mmapid", MMKV.SINGLE_PROCESS_MODE, BkeKeyManager.getInstance().getMMKVEncryptKey());
        if (willEncrypt) {
            BkeStorageSecurityAdapter.saveValueTransformEncryptToMMKVInstance(mmkv, key, value);
        } else {
            mmkv.encode(key, value);
        }
    }

    /**
     * Both wrap methods return their input as is.
     */
    public static String wrapKey(User.IUserInterface user, String value) {
        return value;
    }

    public static String wrapValue(User.IUserInterface user, String value) {
        return value;
    }

    public static String getCachedValue(User.IUserInterface user, String uid, String busType, String field, boolean willDecrypt) {
        // A refused cache check returns the same empty string as a missing plain field, so callers
        // cannot tell the two apart.
        if (!User.shouldRetrieveFieldFromCache(uid, busType)) {
            return "";
        }

        MMKV mmkv = MMKV.mmkvWithID("default_seabank_mmapid", MMKV.SINGLE_PROCESS_MODE, BkeKeyManager.getInstance().getMMKVEncryptKey());
        if (willDecrypt) {
            return BkeStorageSecurityAdapter.getValueWithEncryptFromMMKVInstance(mmkv, field);
        }
        return mmkv.decodeString(field, "");
    }
}
