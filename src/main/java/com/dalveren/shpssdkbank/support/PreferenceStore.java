/*
 * Persists small typed values in one private SharedPreferences file, with an in-memory cache in
 * front of it. The outer static methods fetch the Context from RiskTokenManager, do nothing or
 * return the caller's default when it is missing, catch every failure, and delegate to the nested
 * PrefsStorage. Reads go through resolveValue, which checks a softly referenced map, loads a typed
 * value from preferences on a miss, and returns it as a string. Writes go through writeValue,
 * which commits only when the value differs from the cached one and then updates the cache.
 * resolveValue, writeValue, removeValue and clearAll are static synchronized, so they share one
 * lock on PrefsStorage.
 */
package com.dalveren.shpssdkbank.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.util.HexCodec;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class PreferenceStore {

    /**
     * Its type names are compared case-insensitively in loadFromPrefs to pick the typed getter.
     */
    public static class PrefsStorage {
        public static final String TYPE_BOOLEAN = HexCodec.xorHexDecode("1419191B131719", "vvvwvvwwu");
        public static final String TYPE_LONG = HexCodec.xorHexDecode("19181911", "uwwvvuwvw");
        /**
         * The map is held through a SoftReference, so the garbage collector may drop it under
         * memory pressure. Every cache helper treats a cleared reference as empty or builds a new
         * map.
         */
        private static SoftReference<Map<String, Object>> cacheRef = null;
        public static final String TYPE_INT = HexCodec.xorHexDecode("1C1903", "uwwwvwvuw");
        public static final String TYPE_TEXT = HexCodec.xorHexDecode("0602041F181129061201", "uvvvvvvuw");
        public static final String TYPE_STRING = HexCodec.xorHexDecode("0501051C1B12", "vuwuuuwvw");
        public static final String TYPE_FLOAT = HexCodec.xorHexDecode("111A181702", "wvwvvwuuw");

        private static SharedPreferences getPrefs(Context context) {
            if (context == null) {
                return null;
            }
            // Mode 0 is Context.MODE_PRIVATE, and every helper uses this one file. A null Context
            // gives null, which the read helpers turn into their defaults.
            return context.getSharedPreferences(HexCodec.xorHexDecode("24263E131B0613052A0406291B161F18281716181D", "wvvvwvvwu"), 0);
        }

        private static boolean contains(Context context, String key) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return false;
            }
            return prefs.contains(key);
        }

        private static String readString(Context context, String key, String defaultValue) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return defaultValue;
            }
            return prefs.getString(key, defaultValue);
        }

        private static int readInt(Context context, String key, int defaultValue) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return defaultValue;
            }
            return prefs.getInt(key, defaultValue);
        }

        private static boolean readBoolean(Context context, String key, boolean defaultValue) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return defaultValue;
            }
            return prefs.getBoolean(key, defaultValue);
        }

        private static long readLong(Context context, String key, long defaultValue) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return defaultValue;
            }
            return prefs.getLong(key, defaultValue);
        }

        private static float readFloat(Context context, String key, float defaultValue) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return defaultValue;
            }
            return prefs.getFloat(key, defaultValue);
        }

        private static synchronized void clearAll(Context context) {
            SharedPreferences.Editor edit = getPrefs(context).edit();
            edit.clear();
            edit.commit();
            clearCache();
        }

        /**
         * Removes the key from the file first and then from the cache, so a later read cannot be
         * answered from a stale cached entry.
         */
        private static synchronized void removeValue(Context context, String key) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return;
            }
            SharedPreferences.Editor edit = prefs.edit();
            edit.remove(key);
            edit.commit();
            evictCache(key);
        }

        private static Map<String, ?> getAll(Context context) {
            return getPrefs(context).getAll();
        }

        // reads through the in-memory cache, loading from preferences on a miss
        private static synchronized String resolveValue(Context context, String key, String type) {
            // A null from getCached means either a miss or a cached null, so keys absent from the
            // file are looked up in preferences again on every read.
            Object cached = getCached(key);
            if (cached == null) {
                cached = loadFromPrefs(context, key, type);
                putCache(key, cached);
            }
            // Concatenation turns every value into text. A missing key or an unknown type yields
            // null, which becomes the string "null".
            return cached + "";
        }

        private static Object loadFromPrefs(Context context, String key, String type) {
            // Keys absent from the file return null without a typed read, so defaults such as 0 or
            // false are never reported for them. A type that does not match the stored value makes
            // the SharedPreferences getter throw ClassCastException, which the outer wrappers
            // catch.
            if (contains(context, key)) {
                if (type.equalsIgnoreCase(TYPE_STRING)) {
                    return readString(context, key, null);
                }
                if (type.equalsIgnoreCase(TYPE_BOOLEAN)) {
                    return Boolean.valueOf(readBoolean(context, key, false));
                }
                if (type.equalsIgnoreCase(TYPE_INT)) {
                    return Integer.valueOf(readInt(context, key, 0));
                }
                if (type.equalsIgnoreCase(TYPE_LONG)) {
                    return Long.valueOf(readLong(context, key, 0));
                }
                if (type.equalsIgnoreCase(TYPE_FLOAT)) {
                    return Float.valueOf(readFloat(context, key, 0.0f));
                }
                // TYPE_TEXT is read the same way as TYPE_STRING, and an unrecognised type falls
                // through to null.
                if (type.equalsIgnoreCase(TYPE_TEXT)) {
                    return readString(context, key, null);
                }
            }
            return null;
        }

        private static Object getCached(String key) {
            Object value = null;
            if (cacheRef != null) {
                Map map = cacheRef.get();
                if (map != null) {
                    value = map.get(key);
                }
            }
            return value;
        }

        /**
         * Builds a fresh map when none exists or the soft reference was cleared. Values cached
         * before a collection are therefore gone and get reloaded from preferences later.
         */
        private static void putCache(String key, Object value) {
            Map<String, Object> map;
            if (cacheRef == null) {
                map = new HashMap<>();
                cacheRef = new SoftReference<>(map);
            } else {
                map = cacheRef.get();
                if (map == null) {
                    map = new HashMap<>();
                    cacheRef = new SoftReference<>(map);
                }
            }
            map.put(key, value);
        }

        private static void evictCache(String key) {
            if (cacheRef != null && !TextUtils.isEmpty(key)) {
                Map map = cacheRef.get();
                if (map != null && map.containsKey(key)) {
                    map.remove(key);
                }
            }
        }

        private static void clearCache() {
            if (cacheRef != null) {
                Map map = cacheRef.get();
                if (map != null) {
                    map.clear();
                }
            }
        }

        private static synchronized <T> void writeValue(Context context, String key, T value) {
            SharedPreferences prefs = getPrefs(context);
            // Skips the commit when the cache already holds an equal value. A null value throws
            // NullPointerException at the equals call, which putLong and putString catch, so
            // nothing is stored.
            if (prefs != null && !value.equals(getCached(key))) {
                SharedPreferences.Editor edit = prefs.edit();
                // Only Boolean, String, Integer, Long and Float reach the editor. Any other type
                // commits an empty edit but is still placed in the cache and served from it until
                // that entry is lost.
                if (value instanceof Boolean) {
                    edit.putBoolean(key, ((Boolean) value).booleanValue());
                }
                if (value instanceof String) {
                    edit.putString(key, (String) value);
                }
                if (value instanceof Integer) {
                    edit.putInt(key, ((Integer) value).intValue());
                }
                if (value instanceof Long) {
                    edit.putLong(key, ((Long) value).longValue());
                }
                if (value instanceof Float) {
                    edit.putFloat(key, ((Float) value).floatValue());
                }
                // commit writes synchronously, so the value is stored in the file before it enters
                // the cache.
                edit.commit();
                putCache(key, value);
            }
        }

        public static void putValue(Context context, String key, Object value) {
            writeValue(context, key, value);
        }

        public static void remove(Context context, String key) {
            removeValue(context, key);
        }

        /**
         * The result is always a string: the stored value's text, or "null" when nothing is
         * stored.
         */
        public static String getValue(Context context, String key, String type) {
            return resolveValue(context, key, type);
        }
    }

    public static long getLong(String key, long defaultValue) {
        Context context = RiskTokenManager.getInstance().getContext();
        if (context == null) {
            return defaultValue;
        }
        long j2;
        try {
            // The type name is decoded at runtime. A result equal to the decoded marker string is
            // treated as absent and returns the default.
            String value = PrefsStorage.getValue(context, key, HexCodec.xorHexDecode("1A181812", "vwvuuvvuu"));
            if (value.equals(HexCodec.xorHexDecode("18021B19", "vwwuvwuww"))) {
                j2 = defaultValue;
            } else {
                // A stored 42 is cached as a Long, printed as "42" and parsed back to 42. Text
                // that is not a number throws NumberFormatException and falls through to the
                // default.
                j2 = Long.parseLong(value);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            j2 = defaultValue;
        }
        return j2;
    }

    /**
     * This method locks PreferenceStore, which is a separate lock from the PrefsStorage lock that
     * writeValue takes. A null value fails inside writeValue and is only logged.
     */
    public static synchronized void putLong(String key, Long value) {
        Context context = RiskTokenManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        try {
            PrefsStorage.putValue(context, key, value);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static synchronized void putString(String key, String value) {
        Context context = RiskTokenManager.getInstance().getContext();
        // An empty key is ignored before storage is touched.
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            PrefsStorage.putValue(context, key, value);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Deletes the key from both the file and the cache. With no Context it does nothing.
     */
    public static void remove(String key) {
        Context context = RiskTokenManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        try {
            PrefsStorage.remove(context, key);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static String getString(String key, String defaultValue) {
        Context context = RiskTokenManager.getInstance().getContext();
        // An empty key or a missing Context returns the default without any lookup.
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                String value = PrefsStorage.getValue(context, key, HexCodec.xorHexDecode("0402071F1B11", "wvuvuvwuw"));
                // A result equal to the decoded marker is treated as absent, so the default is
                // returned instead.
                if (value.equals(HexCodec.xorHexDecode("1903191B", "wvuwvwwuv"))) {
                    return defaultValue;
                }
                return value;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return defaultValue;
    }
}
