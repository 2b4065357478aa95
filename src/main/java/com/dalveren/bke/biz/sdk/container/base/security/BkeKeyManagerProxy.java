/*
 * Supplies key material to the native key manager. The AES-256 key is cached and built on first
 * request from the app auth hash key. Every other getter passes straight through to BkeBizSecurity
 * for certificate, bks, public-key, MMKV and PK2 values. The CDN certificate key and password are
 * chosen by the environment that AdapterCore reports, while the bks and public-key getters take an
 * explicit test flag. The AES key lives in one instance field, which getAesKey fills lazily and
 * setAesKey can overwrite.
 */
package com.dalveren.bke.biz.sdk.container.base.security;

import android.text.TextUtils;

import com.dalveren.bke.biz.sdk.security.BkeBizSecurity;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.loguploader.LiveLogManager;

public class BkeKeyManagerProxy implements BkeKeyManager.IBkeKeyManagerProxy {

    private static final String TAG = "BkeKeyManagerProxy";

    private String mAesKey;

    /**
     * Generates a key only while the cache is null or empty. A failed generation leaves the cache
     * unset, so this call returns the old empty value and the next call tries again.
     */
    @Override
    public String getAesKey() {
        if (TextUtils.isEmpty(mAesKey)) {
            //生成AES256密钥
            String aesKey = EncryptUtils.generateAes256Key("" + BkeBizSecurity.getAppAuthHashKey(AppProxy.getInstance().getContext(), AppProxy.getInstance().isExternal()));
            if (TextUtils.isEmpty(aesKey)) {
                SLog.w(TAG, "EncryptUtils.generateAes256Key get empty aeskey!");
                LiveLogManager.triggeredScene("aes_key_error");
            } else {
                setAesKey(aesKey);
            }
        }
        return mAesKey;
    }


    /**
     * Always returns an empty string after logging an error, so callers must not treat the result
     * as a key.
     */
    @Override
    public String getKey(String cer, int hashCode) {
        //SDK不需要实现，只记录错误并返回空
        AdapterCore.getLogHandler().e(TAG, "SDK should not call BkeKeyManager#getKey");
        return "";
    }

    /**
     * 获取CDN证书公钥
     */
    @Override
    public String getCDNCerPbKey() {
        return BkeBizSecurity.getCDNCerPbkey(AdapterCore.getAppEnvHandler().getEnv());
    }

    /**
     * 获取bks AES密钥
     */
    @Override
    public String getBkeAesKey(boolean isForTest) {
        return BkeBizSecurity.getBksAesKey(isForTest);
    }

    /**
     * 获取加密后的bks密钥
     */
    @Override
    public String getBksKeyCiphetext(boolean isForTest) {
        return BkeBizSecurity.getBksKeyCiphetext(isForTest);
    }

    /**
     * 获取cdn证书密码
     */
    @Override
    public String getCDNCerPassword() {
        return BkeBizSecurity.getCDNCerPassword(AdapterCore.getAppEnvHandler().getEnv());
    }


    @Override
    public String getPublicKeyP(boolean isForTest) {
        return BkeBizSecurity.getPublicKeyP(isForTest);
    }

    @Override
    public String getPublicKeyH(boolean isForTest) {
        return BkeBizSecurity.getPublicKeyH(isForTest);
    }

    @Override
    public String getMMKVEncryptKey() {
        return BkeBizSecurity.getMMKVEncryptKey();
    }

    /**
     * Overwrites the cache with no check. A null or empty value makes the next getAesKey call
     * generate a new key.
     */
    @Override
    public void setAesKey(String key) {
        mAesKey = key;
    }

    @Override
    public String getPK2() {
        return BkeBizSecurity.getPK2();
    }
}
