/*
 * Turns an MMS data JSON string into one playable UrlResult and drives cache prefetching for it.
 * parseMmsData runs format selection against the vid's current cache state and bandwidth estimate,
 * then records a PrefetchInfo for the chosen URL in the shared prefetchInfoMap. prefetchVideo and
 * abortPrefetch both re-derive the URL through parseMmsData, so a start and a cancel match only
 * when selection picks the same URL. prefetchVideo starts network tracking and hands a
 * PrefetchRunnable to an executor through submitPrefetch. abortPrefetch flags the matching cache
 * task as cancelled, drops the map entry and stops tracking, while queryCachedSize and clearCache
 * read and empty the shared ExoPlayer cache.
 */
package com.dalveren.sz.mmsplayer.player.exoplayer.prefetch;

import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.gson.Gson;
import com.dalveren.app.apm.ApmReporter;
import com.dalveren.app.asm.anr.threadpool.ExecutorAsyncHelper;
import com.dalveren.app.asm.anr.threadpool.ThreadPoolDispatcher;
import com.dalveren.app.asm.fix.threadpool.global.GlobalThreadPool;
import com.dalveren.sz.loadtask.cache.CacheInfo;
import com.dalveren.sz.mmsplayer.MmsPlayerSdk;
import com.dalveren.sz.mmsplayer.player.common.PrefetchInfo;
import com.dalveren.sz.mmsplayer.urlgenerate.MmsData;
import com.dalveren.sz.mmsplayer.urlgenerate.UrlResult;
import com.dalveren.sz.mmsplayercommon.cloud.model.MmsPlayerConfigModel;
import com.dalveren.sz.mmsplayercommon.util.ConfigUtils;
import com.dalveren.sz.mmsplayercommon.util.ExecutorUtils;
import com.dalveren.sz.mmsplayercommon.util.PlayerLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public final class VideoCacheUtils {

    /**
     * Keyed by the final media URL chosen in parseMmsData and written there only when no entry
     * exists yet; prefetchVideo reads it to start tracking, and abortPrefetch removes the URL's
     * entry.
     */
    public static ConcurrentHashMap<String, PrefetchInfo> prefetchInfoMap = new ConcurrentHashMap<>();

    /**
     * Serialized by Gson in buildCacheInfoJson and passed on to format selection; the field names
     * minSize and cacheInfos become its JSON keys.
     */
    @Keep
    public static class CacheInfoParam implements Serializable {

        private final long minSize;
        private final CacheInfo[] cacheInfos;

        public CacheInfoParam(long minSize, CacheInfo[] cacheInfos) {
            this.minSize = minSize;
            this.cacheInfos = cacheInfos;
        }

        public CacheInfo[] getCacheInfos() {
            return cacheInfos;
        }

        public long getMinSize() {
            return minSize;
        }
    }

    /**
     * Default key for format selection: scene 3 and vid "abc" give "3_abc". parseMmsData replaces
     * it with mms_key when that is non-empty.
     */
    public static String buildCacheKey(int mmsSceneValue, @NonNull String vid) {
        return mmsSceneValue + "_" + vid;
    }

    /**
     * Returns new UrlResult(url), which carries only the caller's URL, when data is empty, any
     * step throws an Exception, selection returns nothing, no selected entry has a URL, or the
     * first entry's getUrl() is empty. Otherwise it returns the first surviving entry.
     */
    public static UrlResult parseMmsData(String url, String data, int sceneId, String tag) {
        try {
            if (!TextUtils.isEmpty(data)) {
                PlayerLog.logInfo("VideoCacheUtils", "#parseMMSData mmsdata before:" + data + ", mmsTag = " + tag);
                MmsData mmsData = new Gson().fromJson(data, MmsData.class);
                int detectedBandwidth = ConfigUtils.getInt("mms_vod_download_bandwidth_detect_android", 0);
                int bandwidthEstimate = com.dalveren.sz.loadtask.bandwidth.BandwidthMeterManager.getInstance(MmsPlayerSdk.getContext()).getBitrateEstimate();
                String cacheKey = buildCacheKey(sceneId, mmsData.vid);
                if (!TextUtils.isEmpty(mmsData.mms_key)) {
                    cacheKey = mmsData.mms_key;
                }
                // Selection receives the raw MMS JSON, this vid's cache-info JSON (empty when
                // none), the key, the bandwidth estimate, the network type, the scene, the
                // configured detect value (default 0) and the tag; its answer holds the UrlResult
                // list in its "data" field.
                String selectResultData = com.dalveren.sz.livelogreport.LiveLogReport.getInstance().selectFormat(data, buildCacheInfoJson(mmsData.vid), cacheKey, bandwidthEstimate, com.dalveren.sz.sztrackingkit.util.NetworkUtil.getNetworkType(MmsPlayerSdk.getContext()), sceneId, detectedBandwidth, tag);
                if (!TextUtils.isEmpty(selectResultData)) {
                    PlayerLog.logInfo("VideoCacheUtils", "#parseMMSData mmsdata after select format:" + selectResultData);
                    String dataStr = new JSONObject(selectResultData).optString("data");
                    List<UrlResult> urlResultList = new Gson().fromJson(dataStr, new UrlResultListToken().getType());
                    if (urlResultList != null) {
                        if (!urlResultList.isEmpty()) {
                            ArrayList<UrlResult> result = new ArrayList<>();
                            for (UrlResult urlResult : urlResultList) {
                                // Entries without a URL are dropped. Each kept entry is stamped
                                // with the MMS vid, duration and AB test, and its mmsTag is set to
                                // a JSON object holding only its format, or to null if
                                // serialization fails.
                                if (!TextUtils.isEmpty(urlResult.url)) {
                                    urlResult.vid = mmsData.vid;
                                    urlResult.duration = mmsData.duration;
                                    urlResult.isFromMMSData = true;
                                    urlResult.appendABTest(mmsData.abTest);
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("format", urlResult.format);
                                    String json;
                                    try {
                                        json = new Gson().toJson(map);
                                    } catch (Throwable e) {
                                        PlayerLog.logThrowable(e, "toJson, e = " + e);
                                        json = null;
                                    }
                                    urlResult.mmsTag = json;
                                    result.add(urlResult);
                                }

                            }
                            if (!result.isEmpty()) {
                                String finalUrl = result.get(0).getUrl();
                                if (TextUtils.isEmpty(finalUrl)) {
                                    return new UrlResult(url);
                                }

                                // An existing PrefetchInfo for the same URL is kept, so its uuid
                                // and state survive repeated parses.
                                if (!prefetchInfoMap.containsKey(finalUrl)) {
                                    prefetchInfoMap.put(finalUrl, toPrefetchInfo(result.get(0)));
                                }
                                // The logged estimate is (estimate / 1024) * 8 with integer
                                // division, so 250000 gives 244 * 8 = 1952.
                                PlayerLog.logInfo("VideoCacheUtils", "bitrateEstimate = " + (bandwidthEstimate / 1024) * 8 + ", #parseMMSData return " + result.get(0));
                                return result.get(0);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return new UrlResult(url);
    }

    /**
     * A null result yields a PrefetchInfo left at its defaults; otherwise state starts at 0 and
     * every call draws a fresh random uuid.
     */
    public static PrefetchInfo toPrefetchInfo(UrlResult result) {

        PrefetchInfo prefetchInfo = new PrefetchInfo();
        if (result != null) {
            prefetchInfo.state = 0;
            prefetchInfo.format = "" + result.format;
            prefetchInfo.codecName = result.codecName;
            prefetchInfo.url = result.url;
            prefetchInfo.uuid = UUID.randomUUID().toString();
            prefetchInfo.defn = result.defn;
            prefetchInfo.width = result.width;
            prefetchInfo.height = result.height;
            prefetchInfo.audioBitrate = result.abitrate;
            prefetchInfo.bitrate = result.bitrate;
            prefetchInfo.vid = result.vid;
            prefetchInfo.duration = result.duration;
            prefetchInfo.fps = result.fps;
        }

        return prefetchInfo;
    }

    /**
     * size is scaled by 1024 into expectedSize. Tracking starts only when parseMmsData left a
     * PrefetchInfo for the URL, but the prefetch is submitted either way.
     */
    public static void prefetchVideo(String url, long size, long duration, String mmsData,
                                     int sceneId, int biz, String mmsTag) {

        UrlResult result = parseMmsData(url, mmsData, sceneId, mmsTag);
        if (result != null && result.url != null) {
            //预设默认值
            long expectedSize = (long) (size * 1024L) > 0L ? (long) (size * 1024L) : 30_0 * 1024L;
            PrefetchInfo info = prefetchInfoMap.get(result.url);
            if (info != null) {
                com.dalveren.sz.mmsplayer.network.NetworkTracker.startTracking(result.url, false, new PrefetchInfoListener(info));
            }

            // For example, size 500 gives 512000. A size of 0, a negative size, or a product that
            // overflows to a non-positive value falls back to 300 * 1024 = 307200.
            submitPrefetch(result, expectedSize, duration, sceneId, biz);
        } else {
            PlayerLog.logError("VideoCacheUtils #prefetchVideo urlResult is null!  url: " + url + " size: " + size + " duration: " + duration + " mmsData: " + mmsData + " sceneId: " + sceneId + " bizId: " + biz + " mmsTag: " + mmsTag);
        }

    }

    /**
     * Passes a null tag to parseMmsData. An empty final URL only logs and returns, leaving the map
     * and tracking untouched.
     */
    public static void abortPrefetch(String mmsUrl, int sceneId, int bizId, String mmsData) {
        UrlResult result = parseMmsData(mmsUrl, mmsData, sceneId, null);
        String finalUrl = "";
        if (result != null) {
            finalUrl = result.getUrl();
        }

        if (TextUtils.isEmpty(finalUrl)) {
            PlayerLog.logError("VideoCacheUtils #abortPrefetch mmsUrl is null! " + " url: " + mmsUrl + " mmsData: " + mmsData + " sceneId: " + sceneId + " bizId: " + bizId);
            return;
        }

        PlayerLog.logInfo("VideoCacheUtils", "abortPrefetch " + mmsData);
        // The task table is read and the cancelled flag is set while holding LoadTaskCache.lock. A
        // URL with no registered task is skipped, but the map entry and tracking are still cleared
        // below.
        synchronized (com.dalveren.sz.loadtask.cache.LoadTaskCache.lock) {
            if (finalUrl != null) {
                com.dalveren.sz.loadtask.cache.CacheTask cacheInfo = com.dalveren.sz.loadtask.cache.LoadTaskCache.tasks.get(finalUrl);
                if (cacheInfo != null) {
                    cacheInfo.cancelled = true;
                }
            }
        }

        prefetchInfoMap.remove(finalUrl);
        com.dalveren.sz.mmsplayer.network.NetworkTracker.stopTracking(finalUrl, false);
    }

    /**
     * Does nothing when the cache is null; requireNonNull throws if no ExoPlayerConfig instance is
     * returned.
     */
    public static void clearCache() {
        Objects.requireNonNull(com.dalveren.sz.mmsplayer.player.exoplayer.config.ExoPlayerConfig.getInstance());
        SimpleCache cache = com.dalveren.sz.mmsplayer.player.exoplayer.config.ExoPlayerConfig.cacheHolder.cache;
        if (cache != null) {
            Set<String> keys;
            // Keys are copied while holding the cache's monitor, and the removals then walk that
            // copy, so they never change the set being iterated.
            synchronized (cache) {
                keys = new HashSet<>(cache.getKeys());
            }
            if (keys.size() > 0) {
                Iterator<String> iterator = keys.iterator();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    cache.removeResource(key);
                }
            }
        }
    }

    /**
     * Returns an empty string for an empty vid, when the cache has no entry list for the vid, or
     * when any step throws.
     */
    public static String buildCacheInfoJson(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return "";
        }
        try {
            // The returned instance is unused; the singleton is fetched before the cache is
            // queried.
            com.dalveren.sz.mmsplayer.player.exoplayer.config.ExoPlayerConfig.getInstance();
            Map<String, List<CacheInfo>> map = com.dalveren.sz.loadtask.cache.LoadTaskCache.queryCacheInfo(Collections.singletonList(vid));
            List<CacheInfo> infoList = map == null ? null : map.get(vid);
            if (infoList != null) {
                Gson gson = new Gson();
                long minSize;
                // The cloud config is loaded on first need. If it is still null afterwards,
                // minSize falls back to 51200; otherwise validCacheSize is used.
                if (com.dalveren.sz.mmsplayercommon.cloud.CloudConfigManager.config == null) {
                    com.dalveren.sz.mmsplayercommon.cloud.CloudConfigManager.loadConfig();
                }
                MmsPlayerConfigModel mmsPlayerConfigModel = com.dalveren.sz.mmsplayercommon.cloud.CloudConfigManager.config;
                if (mmsPlayerConfigModel == null) {
                    minSize = 51200L;
                } else {
                    minSize = mmsPlayerConfigModel.validCacheSize;
                }
                return gson.toJson(new CacheInfoParam(minSize, infoList.toArray(new CacheInfo[0])));
            }
        } catch (Throwable ignore) {

        }
        return "";
    }

    /**
     * Parses with the fixed scene 12401; 124 appears only in the log text. Returns -1 when no
     * final URL results, otherwise the cached size from getUrlCachedSize for the result's vid,
     * format, update time and URL.
     */
    public static long queryCachedSize(@NonNull String mmsUrl, String mmsData, String mmsTag) {
        UrlResult result = parseMmsData(mmsUrl, mmsData, 12401, mmsTag);
        String finalUrl = "";
        if (result != null) {
            finalUrl = result.getUrl();
        }

        if (TextUtils.isEmpty(finalUrl)) {
            PlayerLog.logError("VideoCacheUtils #queryCachedSize mmsUrl is null! " + " url: " + mmsUrl + "mmsData" + mmsData + " sceneId: " + 12401 + " bizId: " + 124);
            return -1;
        }

        final long size;
        if (result == null) {
            size = com.dalveren.sz.loadtask.cache.LoadTaskCache.getCachedSize(com.dalveren.sz.loadtask.cache.LoadTaskCache.buildCacheKey(null, 0, -9223372036854775807L, finalUrl));
        } else {
            size = com.dalveren.sz.loadtask.cache.LoadTaskCache.getUrlCachedSize(result.vid, result.format, result.updateTime, result.url);
        }

        PlayerLog.logInfo("VideoCacheUtils", "#queryCachedSize size: " + size + " B finalUrl: " + finalUrl + " url: " + mmsUrl + " mmsData: " + mmsData + " sceneId: " + 12401 + " bizId: " + 124);
        return size;
    }

    /**
     * Chooses where the PrefetchRunnable runs. It goes to the global pool when the dispatcher says
     * so. Otherwise, if the async helper is enabled and able to post, an ExecuteTask posted to the
     * helper's handler passes the runnable to the executor later. If neither applies, it goes to
     * the executor directly.
     */
    public static void submitPrefetch(
            UrlResult urlResult,
            long expectedSize,
            long duration,
            int sceneId,
            int bizId
    ) {

        final ThreadPoolExecutor executor = ExecutorUtils.getExecutor();
        final Runnable runnable = new PrefetchRunnable(urlResult, expectedSize, duration, sceneId, bizId);
        if (ThreadPoolDispatcher.shouldUseGlobalPool(runnable, executor)) {
            GlobalThreadPool.executor.execute(runnable);
        } else {
            if (ExecutorAsyncHelper.isEnabled() && ExecutorAsyncHelper.canPostAsync()) {
                try {
                    HandlerThread handlerThread = ExecutorAsyncHelper.handlerThread;
                    ExecutorAsyncHelper.handler.post(new ThreadPoolDispatcher.ExecuteTask(executor, runnable));
                } catch (Throwable t) {
                    // If posting fails, submission falls back to a direct execute with the same
                    // pool choice. A failure there is reported to ApmReporter instead of being
                    // thrown, so the prefetch does not run and the caller is not told.
                    t.getMessage();
                    HandlerThread handlerThread = ExecutorAsyncHelper.handlerThread;
                    try {
                        if (ThreadPoolDispatcher.shouldUseGlobalPool(runnable, executor)) {
                            GlobalThreadPool.executor.execute(runnable);
                        } else {
                            executor.execute(runnable);
                        }
                    } catch (Throwable e) {
                        HandlerThread submitThread = ExecutorAsyncHelper.handlerThread;
                        ApmReporter.getInstance().reportException(e);
                    }
                }
            } else {
                // On the direct path, a failing execute is likewise reported rather than
                // propagated to the caller.
                try {
                    if (ThreadPoolDispatcher.shouldUseGlobalPool(runnable, executor)) {
                        GlobalThreadPool.executor.execute(runnable);
                    } else {
                        executor.execute(runnable);
                    }
                } catch (Throwable e) {
                    HandlerThread handlerThread = ExecutorAsyncHelper.handlerThread;
                    ApmReporter.getInstance().reportException(e);
                }
            }
        }
    }
}
