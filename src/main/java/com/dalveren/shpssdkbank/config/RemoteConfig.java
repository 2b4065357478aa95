/*
 * Keeps one process-wide holder of remotely supplied settings and tokens, backed by
 * PreferenceStore. Two key-value maps are parsed from stored strings at construction and replaced
 * by updateConfig and updateOverrideConfig. Getters parse typed values from the maps and fall back
 * to defaults. Timing checks compare RiskHelper.getTimestamp with the stored last-sync and expiry
 * times. Static getters clamp numbers read through NativeBridge. Token state combines an in-memory
 * token, a cached token loaded lazily from native code, and native calls that publish or clear it.
 */
package com.dalveren.shpssdkbank.config;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.ParcelData;
import com.dalveren.shpssdkbank.NativeBridge;
import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.support.AppLogger;
import com.dalveren.shpssdkbank.support.DeviceInfo;
import com.dalveren.shpssdkbank.support.ErrorLogger;
import com.dalveren.shpssdkbank.support.PreferenceStore;
import com.dalveren.shpssdkbank.support.RiskTokenManager;
import com.dalveren.shpssdkbank.core.helper.RiskHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RemoteConfig {

    /**
     * This is a double-checked singleton. The volatile field makes the fully built instance
     * visible to other threads.
     */
    public volatile static RemoteConfig instance;
    private volatile long lastSyncTime;
    private volatile String cachedToken;
    private volatile String token;

    /**
     * Each flag is set once getFlagValue has returned a non-empty value for the matching key.
     * clearConsumedFlags uses them to blank only the values that were read.
     */
    private final AtomicBoolean firstFlag = new AtomicBoolean(false);
    private final AtomicBoolean secondFlag = new AtomicBoolean(false);
    private final AtomicBoolean thirdFlag = new AtomicBoolean(false);

    /**
     * configMap holds the main settings and overrideMap holds count, batch and queue sizes. Each
     * map is locked on itself while it is parsed and while a value is looked up.
     */
    private final HashMap<String, String> configMap = new HashMap<>();
    private final HashMap<String, String> overrideMap = new HashMap<>();

    /**
     * Preference keys are XOR-decoded from hex once, when the class loads. The constructor decodes
     * its own keys separately at each construction.
     */
    private static final String syncTimeKey  = HexCodec.xorHexDecode("040606291D1B0402", "wvuvvwvvv");
    private static final String expiryKey    = HexCodec.xorHexDecode("060706281D1A060501", "uwuwvvuwu");
    private static final String sessionKey   = HexCodec.xorHexDecode("1C141B12161311", "wwwvuuvww");

    public  static final String firstFlagKey = HexCodec.xorHexDecode("1E161B13141010130507", "uuwwwvwvw");
    public  static final String secondFlagKey = HexCodec.xorHexDecode("1C05141A13141112120507", "wuwvwwwuw");
    public  static final String statusFlagKey = HexCodec.xorHexDecode("1D14191214111216061F051005120507", "vwuvwwuwv");
    private static final String tagKey       = HexCodec.xorHexDecode("1D1714111205", "vvwwuvvvu");

    public  static final String retryWindowKey  = HexCodec.xorHexDecode("011C1B1044", "uuvuuvuuu");
    public  static final String cacheDurationKey = HexCodec.xorHexDecode("011F1A1047", "uvwuuvwuu");
    public  static final String delayKey        = HexCodec.xorHexDecode("021F1A1045", "vvwuvvwuw");
    public  static final String enabledKey      = HexCodec.xorHexDecode("05035A1B02", "vwwuvvuww");
    public  static final String hostListKey     = HexCodec.xorHexDecode("06035B1D04", "uwvuwvwvu");
    public  static final String limitKey        = HexCodec.xorHexDecode("060258031A", "uvuwuuuvu");
    public  static final String maxRetryKey     = HexCodec.xorHexDecode("04035B0415", "wwvvvwuvv");
    public  static final String intervalKey     = HexCodec.xorHexDecode("06015B0401", "uuvvuwvvv");

    private static final String idKey           = HexCodec.xorHexDecode("1C160516111005", "wwvuwwvvu");
    public  static final String countKey        = HexCodec.xorHexDecode("041C", "wuwuwvwuv");
    public  static final String batchSizeKey    = HexCodec.xorHexDecode("0510", "vuwuwvuuv");
    public  static final String queueSizeKey    = HexCodec.xorHexDecode("0601", "uuvwvuwuw");
    public  static final String cacheFileKey    = HexCodec.xorHexDecode("040F5B011C1813", "wuvuuuvwv");
    public  static final String encodedKeyA     = HexCodec.xorHexDecode("4544114012401013111243144D4541164543404F474313464717461043401344", "vvwuwvuuw");
    public  static final String encodedKeyB     = HexCodec.xorHexDecode("44401342474E134146424F4E14474E1245424347134E45121346414040124245", "vvwvuwvvw");
    public  static final String encodedKeyC     = HexCodec.xorHexDecode("4346141312124C42411340421511121645134641454E42414517114545111643", "wvwwwwuuw");
    public  static final String thirdFlagKey    = HexCodec.xorHexDecode("144E134D4E451312464140454715161743451441424C4144104E141645124312", "uwvuwwuvw");
    public  static final String appStatusKey    = HexCodec.xorHexDecode("47424441404114474313441143421747114C434D46144345464D434F1116404F", "vuwuwuvuu");

    private RemoteConfig() {
        // Restores the last sync time and both maps from preferences, so the checks work before
        // any remote update arrives. Missing values give 0 and empty maps.
        this.lastSyncTime = PreferenceStore.getLong(HexCodec.xorHexDecode("0406062A1C1A0403", "wvuuwvvww"), 0L);
        loadMap(this.configMap, PreferenceStore.getString(HexCodec.xorHexDecode("1C1415111204", "wuvwuwuwv"), ""));
        loadMap(this.overrideMap, PreferenceStore.getString(HexCodec.xorHexDecode("1C160616111206", "wwuuwuuuv"), ""));
    }

    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Reads a number from native code by type id. It returns 0 when the status is not 1, the token
     * is empty, or parsing throws. The clamping callers then raise that 0 to their lower bound.
     */
    private static long readLongConfig(int type) {
        ParcelData parcelData = NativeBridge.invokeNative(type);
        if (parcelData.status == 1 && !TextUtils.isEmpty(parcelData.token)) {
            try {
                return Long.parseLong(parcelData.token);
            } catch (Throwable ignored) { }
        }
        return 0L;
    }

    // 解析键值对列表，格式不对的项会被跳过
    private synchronized void loadMap(HashMap<String, String> target, String json) {
        // The target is cleared first, so a new string replaces every old entry. Pairs are split
        // on one decoded separator, and key and value on another. A pair is kept only with exactly
        // two non-empty parts, and a later duplicate key overwrites an earlier one.
        synchronized (target) {
            target.clear();
            if (TextUtils.isEmpty(json)) return;
            try {
                String[] pairs = json.split(HexCodec.xorHexDecode("53", "uvwwvwwvv"));
                if (pairs.length <= 0) return;
                for (int i = 0; i < pairs.length; i++) {
                    try {
                        String[] kv = pairs[i].split(HexCodec.xorHexDecode("4A", "wvvwwuuuv"));
                        if (kv.length == 2 && !TextUtils.isEmpty(kv[0]) && !TextUtils.isEmpty(kv[1])) {
                            target.put(kv[0], kv[1]);
                        }
                    } catch (Throwable t) { t.printStackTrace(); }
                }
            } catch (Throwable t) { t.printStackTrace(); }
        }
    }

    /**
     * The runtime type of the default picks the parse: a Long default parses Long, an Integer
     * default parses Integer, and so on, otherwise the raw string is returned. A missing key or a
     * failed parse yields the default. For example, a stored "abc" for an Integer key returns the
     * Integer default.
     */
    @SuppressWarnings("unchecked")
    private static <T> T getTypedValue(Map<String, String> dict, String key, T defaultValue) {
        try {
            String raw = null;
            if (dict != null) {
                synchronized (dict) { raw = dict.get(key); }
            }
            if (raw != null) {
                if (defaultValue instanceof Long)    return (T) Long.valueOf(raw);
                if (defaultValue instanceof Integer) return (T) Integer.valueOf(raw);
                if (defaultValue instanceof Float)   return (T) Float.valueOf(raw);
                if (defaultValue instanceof Double)  return (T) Double.valueOf(raw);
                return (T) raw;
            }
        } catch (Throwable t) { t.printStackTrace(); }
        return defaultValue;
    }

    // ── 公开接口 ───────────────────────────────────────────────────────────

    public synchronized void updateConfig(String data) {
        // The raw string is persisted under tagKey, then parsed into configMap, replacing its
        // contents.
        PreferenceStore.putString(tagKey, data);
        loadMap(this.configMap, data);
    }

    public String[] getHostList() {
        String hosts = getTypedValue(this.configMap, hostListKey, "");
        // Returns null, not an empty array, when the host entry is absent or empty.
        if (TextUtils.isEmpty(hosts)) return null;
        String[] result = null;
        try { result = hosts.split(HexCodec.xorHexDecode("5A", "vvvwvwvwu")); } catch (Throwable t) { t.printStackTrace(); }
        return result;
    }

    public long getCacheDurationMs() {
        // The value is stored in seconds (default 7200) and converted to ms, so 7200 gives
        // 7200000.
        return getTypedValue(this.configMap, cacheDurationKey, 7200L) * 1000L;
    }

    public int getLimit() {
        int value = getTypedValue(this.configMap, limitKey, ConfigDefaults.LIMIT_DEFAULT);
        // A zero or negative stored value falls back to 10000.
        return value > 0 ? value : ConfigDefaults.LIMIT_DEFAULT;
    }

    public boolean isAppStatusActive() {
        // True only when the stored preference equals a fixed decoded one-character string.
        return TextUtils.equals(PreferenceStore.getString(appStatusKey, HexCodec.xorHexDecode("45", "uuuwuuvvv")), HexCodec.xorHexDecode("47", "vuvvvuwuw"));
    }

    public synchronized void updateOverrideConfig(String data) {
        PreferenceStore.putString(idKey, data);
        loadMap(this.overrideMap, data);
    }

    public String getOverrideConfig() {
        return PreferenceStore.getString(idKey, "");
    }

    public int getCount() {
        // These three getters read overrideMap with defaults 10, 5 and 200. There is no range
        // check, so zero or negative values pass through.
        return getTypedValue(this.overrideMap, countKey, 10);
    }

    public int getBatchSize() {
        return getTypedValue(this.overrideMap, batchSizeKey, 5);
    }

    public int getQueueSize() {
        return getTypedValue(this.overrideMap, queueSizeKey, 200);
    }

    public long getTotalCapacity() {
        int count = getInstance().getCount();
        int size  = getInstance().getBatchSize();
        int queue = getInstance().getQueueSize();
        // The product is doubled, with a floor of 10000. With the defaults, 10*5*200*2 = 20000.
        return Math.max(Math.round(count * size * queue * 2), 10000L);
    }

    public int getIntervalMs() {
        int value = getTypedValue(this.configMap, intervalKey, ConfigDefaults.INTERVAL_DEFAULT_MS);
        // A zero or negative value falls back to 60000 ms.
        return value > 0 ? value : ConfigDefaults.INTERVAL_DEFAULT_MS;
    }

    public int getMaxRetries() {
        int value = getTypedValue(this.configMap, maxRetryKey, ConfigDefaults.MAX_RETRIES_DEFAULT);
        // Zero retries is allowed. Only negative values fall back to 3.
        return value >= 0 ? value : ConfigDefaults.MAX_RETRIES_DEFAULT;
    }

    public synchronized void setExpiryTime(long delayMs) {
        // A zero or negative argument stores the current timestamp instead. A positive one is
        // stored as given. isDelayElapsed treats the stored value as an absolute time.
        PreferenceStore.putLong(expiryKey, delayMs <= 0 ? RiskHelper.getTimestamp() : delayMs);
    }

    public boolean isEnabled() {
        int enabled = getTypedValue(this.configMap, enabledKey, 1);
        // Enabled only when the stored value parses to exactly 1. The default is 1.
        return 1 == enabled;
    }

    public boolean isRetryWindowElapsed() {
        // Never having synced (time 0) means not elapsed. The window defaults to 300 s: after a
        // sync at T, this returns true once the time passes T+300000 ms.
        if (this.lastSyncTime <= 0) return false;
        long window = getTypedValue(this.configMap, retryWindowKey, ConfigDefaults.RETRY_WINDOW_SECONDS) * 1000L;
        return RiskHelper.getTimestamp() > this.lastSyncTime + window;
    }

    public synchronized void setLastSyncTime(long syncTime) {
        this.lastSyncTime = syncTime;
        // Updates the field and the preference under syncTimeKey together, under the instance
        // lock.
        PreferenceStore.putLong(syncTimeKey, syncTime);
    }

    public boolean isCacheExpired() {
        if (this.lastSyncTime <= 0) return false;
        // Uses the same rule as the retry window but with the cache duration, which defaults to
        // 7200000 ms.
        return RiskHelper.getTimestamp() > this.lastSyncTime + getCacheDurationMs();
    }

    public boolean isDelayElapsed() {
        long expiryTime = PreferenceStore.getLong(expiryKey, 0L);
        // No stored expiry means the delay counts as elapsed. The two checks above instead return
        // false when there is no sync time.
        if (expiryTime <= 0) return true;
        // The delay defaults to 5 s, so with a stored expiry E this returns true after E+5000 ms.
        long delay = getTypedValue(this.configMap, delayKey, ConfigDefaults.DELAY_SECONDS) * 1000L;
        return RiskHelper.getTimestamp() > expiryTime + delay;
    }

    public boolean isThirdFlagEnabled() {
        // True only when the stored preference equals a fixed decoded one-character string.
        return TextUtils.equals(PreferenceStore.getString(thirdFlagKey, HexCodec.xorHexDecode("46", "wwuwwwwwu")), HexCodec.xorHexDecode("46", "wvwwwuvvw"));
    }

    // 取原生配置值并限定在给定范围内
    public static long getUpdateIntervalMs() {
        // Clamped to 60000..1800000 ms. A failed native read gives 0, which becomes 60000.
        return Math.max(60000L, Math.min(readLongConfig(68), 1800000L));
    }

    public static long getTimeoutMs() {
        // Clamped to 500..10000 ms. A failed read gives 500.
        return Math.max(500L, Math.min(readLongConfig(62), 10000L));
    }

    public static long getWaitMs() {
        // Clamped to 100..60000 ms. A failed read gives 100.
        return Math.max(100L, Math.min(readLongConfig(67), 60000L));
    }

    public void clearConsumedFlags() {
        // Only flags that getFlagValue has returned are blanked, since saveValue stores an empty
        // string for null. The atomic flags themselves are not reset here.
        if (this.firstFlag.get())  getInstance().saveValue(firstFlagKey, null);
        if (this.secondFlag.get()) getInstance().saveValue(secondFlagKey, null);
        if (this.thirdFlag.get())  getInstance().saveValue(statusFlagKey, null);
    }

    public void setSession(String session) {
        // Empty sessions are ignored, so an existing stored session stays.
        if (!TextUtils.isEmpty(session)) {
            PreferenceStore.putString(sessionKey, session);
        }
    }

    public String getSession() {
        return PreferenceStore.getString(sessionKey, "");
    }

    public void saveValue(String key, String val) {
        if (!TextUtils.isEmpty(key)) {
            // An empty key is ignored, and null is stored as an empty string.
            PreferenceStore.putString(key, val != null ? val : "");
        }
    }

    public String getFlagValue(String key) {
        if (TextUtils.isEmpty(key)) return "";
        String value = PreferenceStore.getString(key, "");
        if (TextUtils.isEmpty(value)) return "";
        // The flag is marked as read only after a non-empty value has been found.
        if (TextUtils.equals(key, secondFlagKey))  this.secondFlag.getAndSet(true);
        else if (TextUtils.equals(key, firstFlagKey))  this.firstFlag.getAndSet(true);
        else if (TextUtils.equals(key, statusFlagKey))  this.thirdFlag.getAndSet(true);
        return value;
    }

    public String getCachedToken() {
        // Lazy load under the class lock with a second check. Loading runs whenever the cache is
        // empty, so an empty native result is retried on a later call.
        if (TextUtils.isEmpty(this.cachedToken)) {
            synchronized (RemoteConfig.class) {
                if (TextUtils.isEmpty(this.cachedToken)) {
                    ParcelData parcelData = NativeBridge.invokeNative(65498);
                    // Status 0 reports a failure and leaves the cache empty. Any other status
                    // stores the returned token, even an empty one.
                    if (parcelData.status == 0) {
                        ErrorLogger.reportStatus(16, 2, true);
                    } else {
                        this.cachedToken = parcelData.token;
                        if (!TextUtils.isEmpty(this.cachedToken)) {
                            ErrorLogger.reportStatus(16, 0, true);
                        }
                    }
                }
            }
        }
        // Never returns null.
        return this.cachedToken == null ? "" : this.cachedToken;
    }

    public String getToken() {
        return this.token;
    }

    public String getEffectiveToken() {
        String token = getToken();
        // The in-memory token is used only when it is non-empty and at most 400 characters.
        // Otherwise the cached or natively loaded token is returned.
        if (!TextUtils.isEmpty(token) && token.length() <= 400) {
            return token;
        }
        return getCachedToken();
    }

    public synchronized void updateToken(boolean isDefault, String token) {
        // An empty token is ignored, leaving both stored tokens unchanged.
        if (TextUtils.isEmpty(token)) return;
        this.token = token;
        // A default token only updates the in-memory token. A non-default one also replaces the
        // cache, reports status and passes the token to native code.
        if (!isDefault) {
            this.cachedToken = token;
            ErrorLogger.reportStatus(16, 0, false);
            ErrorLogger.reportStatus(16, 1, false);
            NativeBridge.createResultWithString(4095, token);

            String logMsg;
            Context ctx = RiskTokenManager.getInstance().getContext();
            if (ctx != null) {
                String installTime = DeviceInfo.getFirstInstallTime(ctx);
                if (!TextUtils.isEmpty(installTime)) {
                    // Joins the token and the install time with a decoded one-character separator
                    // before the native call. The logged message carries the call's status.
                    ParcelData result = NativeBridge.createResultWithString(58, token + HexCodec.xorHexDecode("50", "vvvwvuuvu") + installTime);
                    logMsg = HexCodec.xorHexDecode("404D4B", "uuvwwwuwv") + result.status;
                } else {
                    logMsg = HexCodec.xorHexDecode("404F4A131006253F363005054D561F180403141B1B231F1B13571E065719021A1A56180555121A07020F", "uwwwvvvww");
                }
            } else {
                logMsg = HexCodec.xorHexDecode("434D4A111106253E363307054F5715191803130D03551E055618021A19", "vuwuwvvvw");
            }
            AppLogger.logError(logMsg);
        }
    }

    public synchronized void clearToken() {
        // Resets both tokens to empty rather than null and clears the native copy. It then removes
        // the cached preference and reports the clear reason.
        this.token = "";
        this.cachedToken = "";
        NativeBridge.createResultWithString(4095, "");
        PreferenceStore.remove(cacheFileKey);
        ErrorLogger.reportReason(16, ErrorLogger.ReasonCodes.CLEARED);
    }
}
