package com.dalveren.sz.loadtask.cache;

import android.text.TextUtils;

import com.dalveren.sz.loadtask.datasource.LoadTaskDataSource;
import com.dalveren.sz.mmsplayer.network.NetworkTracker;
import com.dalveren.sz.mmsplayer.player.exoplayer.config.ExoPlayerConfig;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video cache's loads and lookups. A video's key is "vid_format_updateTime" when it has a vid,
 * else its url; a prefetch appends to what is cached under the key, up to the spec's length.
 */
public final class LoadTaskCache {
    public static final Object lock = new Object();
    /** Running loads by url. */
    public static final Map<String, CacheTask> tasks = new HashMap<>();
    /** Full lengths of the keys' content, as the server gave them. */
    private static final Map<String, Long> contentLengths = new HashMap<>();

    private LoadTaskCache() {
    }

    public static String buildCacheKey(String vid, int format, long updateTime, String url) {
        return TextUtils.isEmpty(vid) ? url : vid + "_" + format + "_" + updateTime;
    }

    private static SimpleCache cache() {
        ExoPlayerConfig.getInstance();
        return ExoPlayerConfig.cacheHolder.cache;
    }

    public static long getCachedSize(String cacheKey) {
        SimpleCache cache = cache();
        return cache == null || cacheKey == null ? 0 : cache.getCachedLength(cacheKey, 0, -1);
    }

    public static long getUrlCachedSize(String vid, int format, long updateTime, String url) {
        return getCachedSize(buildCacheKey(vid, format, updateTime, url));
    }

    /** Loads the spec's bytes that are not cached yet into the cache; one load per url at a time. */
    public static void prefetch(DataSpec dataSpec, SimpleCache cache, LoadTaskDataSource upstream) throws IOException {
        if (cache == null) throw new IOException("No video cache");
        String url = dataSpec.uri.toString();
        String key = dataSpec.key != null ? dataSpec.key : url;
        CacheTask task = new CacheTask(key);
        synchronized (lock) {
            if (tasks.containsKey(url)) return;
            tasks.put(url, task);
        }
        long cached = cache.getCachedLength(key, 0, -1);
        long want = dataSpec.length < 0 ? -1 : dataSpec.length - cached;
        long written = 0;
        try {
            if (want == 0) return;
            long length = upstream.open(new DataSpec(dataSpec.uri, cached, want, key));
            if (length >= 0 && dataSpec.length < 0) {
                synchronized (lock) {
                    contentLengths.put(key, cached + length);
                }
            }
            File file = cache.startFile(key, cached, want);
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16 * 1024];
                while (!task.cancelled && (want < 0 || written < want)) {
                    int n = upstream.read(buffer, 0, (int) (want < 0 ? buffer.length : Math.min(buffer.length, want - written)));
                    if (n < 0) break;
                    out.write(buffer, 0, n);
                    written += n;
                }
            }
            cache.commitFile(file, written);
        } finally {
            upstream.close();
            synchronized (lock) {
                tasks.remove(url);
            }
        }
        NetworkTracker.onLoaded(url, cached + written);
    }

    /** Per vid, what the cache holds of it (one entry per format and update time). */
    public static Map<String, List<CacheInfo>> queryCacheInfo(List<String> vids) {
        Map<String, List<CacheInfo>> result = new HashMap<>();
        SimpleCache cache = cache();
        if (cache == null || vids == null) return result;
        for (String key : cache.getKeys()) {
            int second = key.lastIndexOf('_');
            int first = second <= 0 ? -1 : key.lastIndexOf('_', second - 1);
            if (first <= 0) continue;
            String vid = key.substring(0, first);
            if (!vids.contains(vid)) continue;
            CacheInfo.Builder builder = new CacheInfo.Builder();
            try {
                builder.format = Integer.parseInt(key.substring(first + 1, second));
                builder.updateTime = Long.parseLong(key.substring(second + 1));
            } catch (NumberFormatException e) {
                continue;
            }
            builder.vid = vid;
            builder.cacheSize = cache.getCachedLength(key, 0, -1);
            Long full;
            synchronized (lock) {
                full = contentLengths.get(key);
            }
            builder.isComplete = full != null && builder.cacheSize >= full;
            List<CacheInfo> list = result.get(vid);
            if (list == null) result.put(vid, list = new ArrayList<>());
            list.add(new CacheInfo(builder));
        }
        return result;
    }
}
