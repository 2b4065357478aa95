/*
 * Looks up string values in two JSON config strings, checking a high config first and a default
 * config as fallback. The strings are either passed in or taken from a static cache set by
 * setCachedConfigStr. The two-key form looks up a key, parses that value as JSON again and reads a
 * sub key from it.
 */
package com.dalveren.bke.biz.sdk.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUtils {
    private static final String TAG = "ConfigUtils";
    /**
     * Both caches start empty, so lookups before setCachedConfigStr skip both configs and return
     * the fallbacks.
     */
    private static String cachedHighConfigStr = "";
    private static String cachedDefaultConfigStr = "";

    /**
     * Returns the high config's value for key, else the default's, else "{}"; null, empty or
     * absent values count as missing. A malformed default config is caught by the outer block,
     * which also returns "{}".
     */
    public static String getConfigureWithKey(String key, String highConfigStr, String defaultConfigStr) {
        try {
            if (!TextUtils.isEmpty(highConfigStr)) {
                // A parse error here is logged and the default config is consulted next.
                try {
                    JSONObject highJo = new JSONObject(highConfigStr);
                    String jsonStr = highJo.optString(key);
                    if (!TextUtils.isEmpty(jsonStr)) {
                        return jsonStr;
                    }
                } catch (JSONException e) {
                    AdapterCore.getLogHandler().d(TAG, "getConfigureWithKey highConfig JSONException:" + e);
                }
            }
            if (!TextUtils.isEmpty(defaultConfigStr)) {
                JSONObject defaultJo = new JSONObject(defaultConfigStr);
                String jsonStr = defaultJo.optString(key);
                if (!TextUtils.isEmpty(jsonStr)) {
                    return jsonStr;
                }
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().d(TAG, "getConfigureWithKey highConfig: " + highConfigStr);
            AdapterCore.getLogHandler().d(TAG, "getConfigureWithKey defaultConfig:" + defaultConfigStr);
            AdapterCore.getLogHandler().d(TAG, "getConfigureWithKey JSONException:" + e);
        }
        return "{}";
    }

    public static String getConfigureWithKeyFromCache(String key) {
        return ConfigUtils.getConfigureWithKey(key, cachedHighConfigStr, cachedDefaultConfigStr);
    }

    public static void setCachedConfigStr(String highConfigStr, String defaultConfigStr) {
        cachedHighConfigStr = highConfigStr;
        cachedDefaultConfigStr = defaultConfigStr;
    }

    public static String getConfigureWithKeyFromCache(String key, String subKey) {
        return ConfigUtils.getConfigureWithKey(key, subKey, cachedHighConfigStr, cachedDefaultConfigStr);
    }

    /**
     * For example, key a with high config {"a":{"b":"1"}} gives the text {"b":"1"}, and sub key b
     * then returns "1". When neither config has the key, the inner call gives "{}", which has no
     * sub key, so this returns "". A value that is not a JSON object is logged and also gives "".
     */
    public static String getConfigureWithKey(String key, String subKey, String highConfigStr, String defaultConfigStr) {
        try {
            String jsonStr = getConfigureWithKey(key, highConfigStr, defaultConfigStr);
            AdapterCore.getLogHandler().d(TAG, "getConfigureWithKey jsonStr: " + jsonStr);
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject json = new JSONObject(jsonStr);
                String resultStr = json.optString(subKey);
                if (!TextUtils.isEmpty(resultStr)) {
                    return resultStr;
                }
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().d(TAG, "getConfigureWithKey JSONException:" + e);
        }
        return "";
    }
}
