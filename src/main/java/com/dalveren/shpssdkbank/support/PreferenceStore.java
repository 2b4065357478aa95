package com.dalveren.shpssdkbank.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.util.HexCodec;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class PreferenceStore {

    public static class PrefsStorage {
        public static final String TYPE_BOOLEAN = HexCodec.xorHexDecode("1419191B131719", "vvvwvvwwu");
        public static final String TYPE_LONG = HexCodec.xorHexDecode("19181911", "uwwvvuwvw");
        private static SoftReference<Map<String, Object>> cacheRef = null;
        public static final String TYPE_INT = HexCodec.xorHexDecode("1C1903", "uwwwvwvuw");
        public static final String TYPE_TEXT = HexCodec.xorHexDecode("0602041F181129061201", "uvvvvvvuw");
        public static final String TYPE_STRING = HexCodec.xorHexDecode("0501051C1B12", "vuwuuuwvw");
        public static final String TYPE_FLOAT = HexCodec.xorHexDecode("111A181702", "wvwvvwuuw");

        private static SharedPreferences getPrefs(Context context) {
            if (context == null) {
                return null;
            }
            return context.getSharedPreferences(HexCodec.xorHexDecode("24263E131B0613052A0406291B161F18281716181D", "wvvvwvvwu"), 0);
        }

        private static boolean contains(Context context, String str) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return false;
            }
            return prefs.contains(str);
        }

        private static String readString(Context context, String str, String str2) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return str2;
            }
            return prefs.getString(str, str2);
        }

        private static int readInt(Context context, String str, int i) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return i;
            }
            return prefs.getInt(str, i);
        }

        private static boolean readBoolean(Context context, String str, boolean z) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return z;
            }
            return prefs.getBoolean(str, z);
        }

        private static long readLong(Context context, String str, long j) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return j;
            }
            return prefs.getLong(str, j);
        }

        private static float readFloat(Context context, String str, float f) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return f;
            }
            return prefs.getFloat(str, f);
        }

        private static synchronized void clearAll(Context context) {
            SharedPreferences.Editor edit = getPrefs(context).edit();
            edit.clear();
            edit.commit();
            clearCache();
        }

        private static synchronized void removeValue(Context context, String str) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs == null) {
                return;
            }
            SharedPreferences.Editor edit = prefs.edit();
            edit.remove(str);
            edit.commit();
            evictCache(str);
        }

        private static Map<String, ?> getAll(Context context) {
            return getPrefs(context).getAll();
        }

        // reads through the in-memory cache, loading from preferences on a miss
        private static synchronized String resolveValue(Context context, String str, String str2) {
            Object cached = getCached(str);
            if (cached == null) {
                cached = loadFromPrefs(context, str, str2);
                putCache(str, cached);
            }
            return cached + "";
        }

        private static Object loadFromPrefs(Context context, String str, String str2) {
            if (contains(context, str)) {
                if (str2.equalsIgnoreCase(TYPE_STRING)) {
                    return readString(context, str, null);
                }
                if (str2.equalsIgnoreCase(TYPE_BOOLEAN)) {
                    return Boolean.valueOf(readBoolean(context, str, false));
                }
                if (str2.equalsIgnoreCase(TYPE_INT)) {
                    return Integer.valueOf(readInt(context, str, 0));
                }
                if (str2.equalsIgnoreCase(TYPE_LONG)) {
                    return Long.valueOf(readLong(context, str, 0));
                }
                if (str2.equalsIgnoreCase(TYPE_FLOAT)) {
                    return Float.valueOf(readFloat(context, str, 0.0f));
                }
                if (str2.equalsIgnoreCase(TYPE_TEXT)) {
                    return readString(context, str, null);
                }
            }
            return null;
        }

        private static Object getCached(String str) {
            Object obj = null;
            if (cacheRef != null) {
                Map map = (Map) cacheRef.get();
                if (map != null) {
                    obj = map.get(str);
                }
            }
            return obj;
        }

        private static void putCache(String str, Object obj) {
            Map<String, Object> map;
            if (cacheRef == null) {
                map = new HashMap<>();
                cacheRef = new SoftReference<>(map);
            } else {
                map = (Map) cacheRef.get();
                if (map == null) {
                    map = new HashMap<>();
                    cacheRef = new SoftReference<>(map);
                }
            }
            map.put(str, obj);
        }

        private static void evictCache(String str) {
            if (cacheRef != null && !TextUtils.isEmpty(str)) {
                Map map = (Map) cacheRef.get();
                if (map != null && map.containsKey(str)) {
                    map.remove(str);
                }
            }
        }

        private static void clearCache() {
            if (cacheRef != null) {
                Map map = (Map) cacheRef.get();
                if (map != null) {
                    map.clear();
                }
            }
        }

        private static synchronized <T> void writeValue(Context context, String str, T t) {
            SharedPreferences prefs = getPrefs(context);
            if (prefs != null && !t.equals(getCached(str))) {
                SharedPreferences.Editor edit = prefs.edit();
                if (t instanceof Boolean) {
                    edit.putBoolean(str, ((Boolean) t).booleanValue());
                }
                if (t instanceof String) {
                    edit.putString(str, (String) t);
                }
                if (t instanceof Integer) {
                    edit.putInt(str, ((Integer) t).intValue());
                }
                if (t instanceof Long) {
                    edit.putLong(str, ((Long) t).longValue());
                }
                if (t instanceof Float) {
                    edit.putFloat(str, ((Float) t).floatValue());
                }
                edit.commit();
                putCache(str, t);
            }
        }

        public static void putValue(Context context, String str, Object obj) {
            writeValue(context, str, obj);
        }

        public static void remove(Context context, String str) {
            removeValue(context, str);
        }

        public static String getValue(Context context, String str, String str2) {
            return resolveValue(context, str, str2);
        }
    }

    public static long getLong(String str, long j) {
        Context context = RiskTokenManager.getInstance().getContext();
        if (context == null) {
            return j;
        }
        long j2;
        try {
            String value = PrefsStorage.getValue(context, str, HexCodec.xorHexDecode("1A181812", "vwvuuvvuu"));
            if (value.equals(HexCodec.xorHexDecode("18021B19", "vwwuvwuww"))) {
                j2 = j;
            } else {
                j2 = Long.parseLong(value);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            j2 = j;
        }
        return j2;
    }

    public static synchronized void putLong(String str, Long l) {
        Context context = RiskTokenManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        try {
            PrefsStorage.putValue(context, str, l);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static synchronized void putString(String str, String str2) {
        Context context = RiskTokenManager.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(str)) {
            return;
        }
        try {
            PrefsStorage.putValue(context, str, str2);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void remove(String str) {
        Context context = RiskTokenManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        try {
            PrefsStorage.remove(context, str);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static String getString(String str, String str2) {
        Context context = RiskTokenManager.getInstance().getContext();
        if (context != null && !TextUtils.isEmpty(str)) {
            try {
                String value = PrefsStorage.getValue(context, str, HexCodec.xorHexDecode("0402071F1B11", "wvuvuvwuw"));
                if (value.equals(HexCodec.xorHexDecode("1903191B", "wvuwvwwuv"))) {
                    return str2;
                }
                return value;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return str2;
    }
}
