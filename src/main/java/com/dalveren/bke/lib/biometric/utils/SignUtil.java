/*
 * Keeps a per-account RSA key pair for biometric login and signs data with it. The pair is stored
 * as a JSON map with keys "RSAPublicKey" and "RSAPrivateKey". That map is encrypted through
 * KeyStoreUtils and kept in MMKV under a changeable name, with ProviderHelper as a second source.
 * bindNewBioKeyMap stores the pair and returns the public key. sign reads the private key back
 * through getBioKeyMap, and unBindBioKeyMap clears both stores.
 */
package com.dalveren.bke.lib.biometric.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.storage.StorageManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;
import com.dalveren.bke.lib.toolkit.util.RSAUtils;

import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

public class SignUtil {
    private static final String TAG = SignUtil.class.getSimpleName();

    private static final String SP_BIO_MAP_NAME = "key_bio_map";
    /**
     * Static and shared by every method here; changing it with setKeyBioMapName points later reads
     * and writes at a different MMKV entry.
     */
    private static String sKeyBioMapName = SP_BIO_MAP_NAME;

    public SignUtil() {

    }

    /**
     * 对data进行签名，并返回签名
     *
     * @return string
     */
    public static String sign(String account, String data) {
        //1、由account用户名拿到密钥map
        //2、取出私钥
        //3、对数据进行签名
        Map<String, String> keyBioMap = SignUtil.getBioKeyMap(account);
        // No stored map or no private key means the binding is unusable, so the account is unbound
        // and an empty string comes back instead of a signature.
        if (keyBioMap == null || !keyBioMap.containsKey("RSAPrivateKey")) {
            SignUtil.unBindBioKeyMap(account);
            return "";
        }
        return RSAUtils.sign(data, keyBioMap.get("RSAPrivateKey"));
    }

    /**
     * 设置存储map的键名，如果不设置，则使用默认的
     *
     * @param sKeyBioMapName
     */
    public static void setKeyBioMapName(String sKeyBioMapName) {
        // Null or empty names are logged and ignored, so the previous name stays in effect.
        if (TextUtils.isEmpty(sKeyBioMapName)) {
            AdapterCore.getLogHandler().w(TAG, "sKeyBioMapName cannot be empty!!");
            return;
        }

        com.dalveren.bke.lib.biometric.utils.SignUtil.sKeyBioMapName = sKeyBioMapName;
    }

    public static String getKeyBioMapName() {
        return sKeyBioMapName;
    }

    public static String bindNewBioKeyMap(String account) {
        String result = "";

        try {
            Map<String, String> keyBioMap = getBioKeyMap(account);
            // Reuses an existing pair when it has a public key; otherwise RSAUtils.initKey(2048)
            // generates a new 2048-bit pair.
            if (keyBioMap == null || TextUtils.isEmpty(keyBioMap.get("RSAPublicKey"))) {
                keyBioMap = RSAUtils.initKey(2048);
            }

            String bioKeyMapJson = GsonUtils.toJson(keyBioMap);
            String encryptData = KeyStoreUtils.getInstance().encryptData(bioKeyMapJson);
            //重新存储
            Map<String, String> newMap = new HashMap<>();
            newMap.put(account, encryptData);
            String newBioKeyMapStr = GsonUtils.toJson(newMap);
            StorageManager.getInstance().getDefaultMMKV().encode(sKeyBioMapName, newBioKeyMapStr);

            // Any exception above is logged and leaves the result as an empty string instead of
            // the public key.
            result = keyBioMap.get("RSAPublicKey");
        } catch (Exception e) {
            //指纹公钥生成异常捕获并忽略
            AdapterCore.getLogHandler().e(TAG, "" + Log.getStackTraceString(e));
        }

        return result;
    }

    public static void unBindBioKeyMap(String account) {
        AdapterCore.getLogHandler().d(TAG, "unBindBioKeyMap:" + account);

        // Clears the provider copy for this account, but the MMKV write empties the whole entry,
        // removing every account stored under this name.
        ProviderHelper.setBioKeyMap(account, "");
        StorageManager.getInstance().getDefaultMMKV().encode(sKeyBioMapName, "");
    }

    public static void loginSuccessHandleBioMap(String account) {
        AdapterCore.getLogHandler().d(TAG, "loginSuccessHandleBioMap:" + account);

        Map<String, String> keyBioMap = getBioKeyMap(account);
        // An empty map or one that could not be read leads to a full unbind for the account.
        if (keyBioMap == null || keyBioMap.isEmpty()) {
            //清除数据
            unBindBioKeyMap(account);
        }
    }

    /**
     * 返回密钥map
     *
     * @return map
     */
    @SneakyThrows
    public static Map<String, String> getBioKeyMap(String account) {
        // Lombok's SneakyThrows lets checked exceptions from decryption escape this method
        // unchecked, so callers see them as runtime failures.
        String encryptData = "";
        // Reading with the default "{}" turns a missing MMKV entry into an empty map instead of a
        // parse failure.
        Map<String, String> keyBioMap = GsonUtils.mapFromJson(
                StorageManager.getInstance().getDefaultMMKV().decodeString(sKeyBioMapName, "{}"));
        if (keyBioMap != null && !keyBioMap.isEmpty()) {
            encryptData = keyBioMap.get(account);
        }

        // If MMKV has no data for the account, the provider copy is used; if MMKV has it, the
        // provider copy is cleared so only MMKV keeps it.
        if (TextUtils.isEmpty(encryptData)) {
            encryptData = ProviderHelper.getBioKeyMap(account);
        } else {
            //清除数据
            ProviderHelper.setBioKeyMap(account, "");
        }

        // Data is stored encrypted and decrypted only when read; an empty result below means
        // nothing usable, and the method returns null.
        String jsonStr = KeyStoreUtils.getInstance().decryptData(encryptData); //保存的时候加密，使用的时候解密

        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        return GsonUtils.mapFromJson(jsonStr);
    }

}
