/*
 * Stores and reads account, device and token values in MMKV files obtained from StorageManager.
 * Most per-user values go through the encrypted user file via saveUserInfoWithEncrypt and
 * getUserInfoWithDecrypt, the React Native data store uses a second encrypted file, and the
 * phone-check flag and soft token seed key sit in an unencrypted user file. Device id and type are
 * cached in the default MMKV instance, computed by DeviceUtils on first read. Binding a phone to a
 * uid also replaces the stored current uid and resets the biometric map when the uid changes.
 */
package com.dalveren.bke.lib.storage;

import android.text.TextUtils;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public class ProviderHelper {

    private static final String TAG = ProviderHelper.class.getName();
    public static final String SP_BIO_MAP_NAME = "key_seabank_bio_map";
    public static final String SP_USER_INFO_NAME = "key_seabank_name_user_info";
    public static final String SP_KEY_UID_NAME = "key_seabank_save_uid";
    // {md5(phone_number) : uid}
    public static final String SP_PREF_BIND_PHONE_WITH_UID_NAME = "key_seabank_bind_phone_with_uid_";

    private static final String SP_DEVICEID_NAME = "key_seabank_device_id";
    private static final String SP_DEVICE_TYPE_NAME = "key_seabank_device_type";
    private static final String SP_SOFT_TOKEN_SEED_NAME = "key_seabank_soft_token_seed";
    private static final String SP_SOFT_TOKEN_SEED_KEY_NAME = "key_seabank_soft_token_seed_key";
    private static final String SP_USER_FILE_NAME = "user_account_file";
    private static final String SP_ENCRYPT_USER_FILE_NAME = "user_encrypt_account_file";
    private static final String DATA_STORE_FILE = "rn_store_data";

    private static final String SP_ENABLE_PHONE_CHECK_NAME = "key_enable_phone_rule_check"; // default true


    public static void bindPhoneWithUid(String phone, String uid) {
        // Runs before the mapping is saved so a different uid first resets the bio map; an empty
        // uid skips that step but the phone key is still written.
        dillUserID(uid);
        // The phone is hashed with DeviceUtils.getMD5 before becoming part of the key, so
        // getUidByPhone must be given the same raw string to find the entry.
        String key = SP_PREF_BIND_PHONE_WITH_UID_NAME + DeviceUtils.getMD5(phone);
        saveUserInfoWithEncrypt(key, uid);
    }

    private static void dillUserID(String loginUID) {
        if(TextUtils.isEmpty(loginUID)) {
            SLog.e(TAG,"dill empty uid");
            return;
        }
        // Compared with the uid saved under SP_KEY_UID_NAME; when none is saved yet, any non-empty
        // uid counts as a change.
        String sp_uid = getUserInfoWithDecrypt(SP_KEY_UID_NAME);
        if (TextUtils.equals(loginUID, sp_uid)) {
            return;
        }
        SLog.d(TAG,"Account replacement, cleanup old Bio map cache");
        // Gson renders an empty HashMap as {}, so the bio map is reset to an empty JSON object
        // before the new uid is saved.
        String bioMap = GsonUtils.toJson(new HashMap<String, String>());
        SLog.d(TAG,"set bio map: " + bioMap);
        setBioKeyMap(loginUID, bioMap);
        saveUserInfoWithEncrypt(SP_KEY_UID_NAME, loginUID);
    }

    public static String getBioKeyMap(String uid) {
        return getUserInfoWithDecrypt(SP_BIO_MAP_NAME);
    }

    public static String getDeviceId() {
        // don't store sensitive data in not encrypt spfile
        MMKV mmkv = StorageManager.getInstance().getDefaultMMKV();
        // An empty or missing value triggers DeviceUtils.getDeviceId and the result is written
        // back, so later calls return the stored id without recomputing.
        String deviceID = mmkv.decodeString(SP_DEVICEID_NAME);
        if (TextUtils.isEmpty(deviceID)) {
            deviceID = (DeviceUtils.getDeviceId(AppProxy.getInstance().getContext()));
            mmkv.encode(SP_DEVICEID_NAME, deviceID);
        }
        return deviceID;
    }

    public static String getDeviceType() {
        // don't store sensitive data in not encrypt spfile
        MMKV mmkv = StorageManager.getInstance().getDefaultMMKV();
        // Same read-then-fill caching as getDeviceId, under SP_DEVICE_TYPE_NAME.
        String type = mmkv.decodeString(SP_DEVICE_TYPE_NAME);
        if (TextUtils.isEmpty(type)) {
            type = DeviceUtils.getDeviceType(AppProxy.getInstance().getContext());
            mmkv.encode(SP_DEVICE_TYPE_NAME, type);
        }
        return type;
    }

    public static boolean getEnablePhoneNumRuleCheck() {
        // A missing key yields true, so the phone number rule check stays on until false is stored
        // by setEnablePhoneNumRuleCheck.
        return getUserUnEncryptStorageMMKV().decodeBool(SP_ENABLE_PHONE_CHECK_NAME, true);
    }

    public static String getRnDataWithDecrypt(String key) {
        return StorageManager.getInstance().getEncryptMMKVWithId(DATA_STORE_FILE).decodeString(key);
    }

    public static String getSofttokenSeed(String validKey) {
        // Each validKey gets its own entry: validKey "a1" reads key_seabank_soft_token_seed_a1.
        String key = SP_SOFT_TOKEN_SEED_NAME + "_" + validKey;
        return getUserInfoWithDecrypt(key);
    }

    public static String getSofttokenSeedKey() {
        return getUserUnEncryptStorageMMKV().decodeString(SP_SOFT_TOKEN_SEED_KEY_NAME);
    }

    public static String getUidByPhone(String phone) {
        String key = SP_PREF_BIND_PHONE_WITH_UID_NAME + DeviceUtils.getMD5(phone);
        return getUserInfoWithDecrypt(key);
    }

    public static String getUserInfo() {
        return getUserInfoWithDecrypt(SP_USER_INFO_NAME);
    }

    public static String getUserInfoWithDecrypt(String key) {
        // Every encrypted per-user read in this class passes through here, and every write through
        // saveUserInfoWithEncrypt, both on the SP_ENCRYPT_USER_FILE_NAME file.
        return StorageManager.getInstance().getEncryptMMKVWithId(SP_ENCRYPT_USER_FILE_NAME).decodeString(key);
    }

    public static MMKV getUserUnEncryptStorageMMKV() {
        return StorageManager.getInstance().getMMKVWithID(SP_USER_FILE_NAME);
    }

    public static boolean saveRnDataWithEncrypt(String key, String value) {
        return StorageManager.getInstance().getEncryptMMKVWithId(DATA_STORE_FILE).encode(key, value);
    }

    public static boolean saveUserInfoWithEncrypt(String key, String value) {
        return StorageManager.getInstance().getEncryptMMKVWithId(SP_ENCRYPT_USER_FILE_NAME).encode(key, value);
    }

    public static boolean setBioKeyMap(String uid, String json) {
        // Written under the single SP_BIO_MAP_NAME key, the same key getBioKeyMap reads.
        String key = SP_BIO_MAP_NAME;
        return saveUserInfoWithEncrypt(key, json);
    }

    public static boolean setEnablePhoneNumRuleCheck(boolean enable) {
        SLog.d(TAG,"call setEnablePhoneNumRuleCheck:" + enable);
        return getUserUnEncryptStorageMMKV().encode(SP_ENABLE_PHONE_CHECK_NAME, enable);
    }

    public static boolean setSofttokenSeed(String validKey, String value) {
        String key = SP_SOFT_TOKEN_SEED_NAME + "_" + validKey;
        return saveUserInfoWithEncrypt(key, value);
    }

    public static boolean setSofttokenSeedKey(String value) {
        // The seed key goes to the unencrypted user file, while the seeds themselves go to the
        // encrypted file through setSofttokenSeed.
        return getUserUnEncryptStorageMMKV().encode(SP_SOFT_TOKEN_SEED_KEY_NAME, value);
    }

    public static boolean setUserInfo(String value) {
        return saveUserInfoWithEncrypt(SP_USER_INFO_NAME, value);
    }

}
