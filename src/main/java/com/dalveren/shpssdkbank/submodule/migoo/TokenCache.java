package com.dalveren.shpssdkbank.submodule.migoo;

import android.text.TextUtils;

import com.dalveren.shpssdkbank.support.PreferenceStore;

/**
 * The uploader's cache: the URL that is the current key, and the token that the server returned
 * for it (kept in the SDK's preferences). A new key drops the token of the old one.
 */
public final class TokenCache {
    private static final String PREF_KEY = "migoo_cache_key";
    private static final String PREF_TOKEN = "migoo_cache_token";
    private static volatile TokenCache instance;
    private String cachedKey;
    private String token;

    private TokenCache() {
    }

    public static TokenCache getInstance() {
        if (instance == null) {
            synchronized (TokenCache.class) {
                if (instance == null) {
                    instance = new TokenCache();
                }
            }
        }
        return instance;
    }

    private void load() {
        if (cachedKey == null) {
            cachedKey = PreferenceStore.getString(PREF_KEY, "");
            token = PreferenceStore.getString(PREF_TOKEN, "");
        }
    }

    /** The token stored for the current key, or "". */
    public synchronized String getToken() {
        load();
        return token == null ? "" : token;
    }

    public synchronized void setCachedKey(String key) {
        load();
        if (!TextUtils.equals(cachedKey, key)) {
            cachedKey = key;
            token = "";
            PreferenceStore.putString(PREF_KEY, key);
            PreferenceStore.putString(PREF_TOKEN, "");
        }
    }

    /** The URL to sign for key: the key itself once it is the current one. */
    public synchronized String resolveToken(String key) {
        load();
        return TextUtils.isEmpty(cachedKey) ? key : cachedKey;
    }

    /** Stores value when key is still the current key; false otherwise or for an empty value. */
    public synchronized boolean validateAndStore(String key, String value) {
        load();
        if (TextUtils.isEmpty(value) || !TextUtils.equals(cachedKey, key)) {
            return false;
        }
        token = value;
        PreferenceStore.putString(PREF_TOKEN, value);
        return true;
    }

    public synchronized void clear() {
        cachedKey = "";
        token = "";
        PreferenceStore.remove(PREF_KEY);
        PreferenceStore.remove(PREF_TOKEN);
    }
}
