package com.dalveren.shpssdkbank.network;

import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.network2.ApiClient;
import com.dalveren.shpssdkbank.network2.HttpClient;
import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.config.RemoteConfig;
import com.dalveren.shpssdkbank.support.PreferenceStore;
import com.dalveren.shpssdkbank.core.helper.RiskHelper;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide host-to-IP cache. It is persisted in preferences and refreshed in the background.
 */
public class DnsCache {
    private static final String cacheKeyHosts = HexCodec.xorHexDecode("24272628333B252A3536343D32", "wwuwwuvuv");
    private static final String cacheKeyTime = HexCodec.xorHexDecode("2425242A333824283436363F3028223E3A32", "wuwuwvwww");
    private final ConcurrentHashMap<String, String> ipCache = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> pendingHosts = new ConcurrentHashMap<>();
    private long lastUpdateTime = 0;
    private static final DnsCache instance = new DnsCache();

    private DnsCache() {
        try {
            lastUpdateTime = PreferenceStore.getLong(HexCodec.xorHexDecode("2427242A333924293536343F3028233E3B33",
                    "wwwuwwwvv"), 0L);
            // A negative stored time is clamped to 0, which prefetch treats as never updated.
            if (lastUpdateTime < 0) {
                lastUpdateTime = 0;
            }

            String ips = PreferenceStore.getString(HexCodec.xorHexDecode("24262528333926293436353E32", "wvvwwwuvw"),
                    "");
            if (TextUtils.isEmpty(ips)) {
                return;
            }
            // Stored records are split by one decoded delimiter, and host from IP by another. A
            // record is dropped unless it yields exactly two non-empty parts.
            String[] ipsList = ips.split(HexCodec.xorHexDecode("4D", "vwvuuuvww"));
            if (ipsList.length <= 0) {
                return;
            }
            for (String item : ipsList) {
                String[] record = item.split(HexCodec.xorHexDecode("2B0A", "wvuwvwwuv"));
                if (record.length == 2) {
                    if (!TextUtils.isEmpty(record[0]) && !TextUtils.isEmpty(record[1])) {
                        ipCache.put(record[0], record[1]);
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so removal cannot interleave with the check-then-put on pendingHosts in
     * prefetch.
     */
    synchronized private void removePending(String host) {
        if (!TextUtils.isEmpty(host)) {
            if (!pendingHosts.containsKey(host)) {
                return;
            }
            pendingHosts.remove(host);
        }
    }

    /**
     *  <p>
     *      从给定的 URL 链接中取出相应的主机域名
     *  </p>
     *
     *  @param url
     *      URL 链接
     *
     *  @return
     *      主机域名，解析失败时为空字符串或 null
     */
    public static String extractHost(String url) {
        // Returns "" for empty input. Uri.getHost may return null when the URL has no host.
        // Lowercasing keeps cache keys case-insensitive.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = "";
        try {
            host = Uri.parse(url.toLowerCase()).getHost();
        } catch (Throwable ignore) {
        }
        return host;
    }

    /**
     * There is one timestamp for all hosts, so a success for any host resets staleness for every
     * cached host. The whole map is re-serialized on each call.
     */
    synchronized private void persistIp(String host, String ip) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(ip)) {
            return;
        }
        ipCache.put(host, ip);
        lastUpdateTime = RiskHelper.getTimestamp();
        PreferenceStore.putLong(cacheKeyTime, lastUpdateTime);

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> iter : ipCache.entrySet()) {
            String key = iter.getKey();
            String value = iter.getValue();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(HexCodec.xorHexDecode("4D", "vwvwuvwvw"));
            }
            sb.append(key);
            sb.append(HexCodec.xorHexDecode("0B", "wvuwvwvuw"));
            sb.append(value);
        }
        PreferenceStore.putString(cacheKeyHosts, sb.toString());
    }

    public static DnsCache getInstance() {
        return instance;
    }

    /**
     *  在缓存缺失或过期时异步解析给定链接的主机 IP
     *
     *  @param host
     *      URL 链接
     */
    synchronized public void prefetch(String host) {
        // Takes a full URL and reduces it to its host.
        host = extractHost(host);
        if (TextUtils.isEmpty(host)) {
            return;
        }
        // Resolves again when the host is missing, the cache was never updated, or the age has
        // reached the remote duration.
        if (!hasIp(host) || lastUpdateTime <= 0 || System.currentTimeMillis() - lastUpdateTime >=
                RemoteConfig.getInstance().getCacheDurationMs()) {
            // Allows at most one lookup in flight per host.
            if (pendingHosts.containsKey(host)) {
                return;
            }
            /* 检测网络可用性 */
            if (!HttpClient.isNetworkAvailable()) {
                return;
            }
            // Marked pending before posting, so repeat calls skip. Both callbacks clear the mark,
            // so a failure lets a later call retry.
            pendingHosts.put(host, "");
            ApiClient.getInstance().postTask(new ResolveTask(host, new ResolveCallback() {
                @Override
                public void onResolved(String host, String ip) {
                    persistIp(host, ip);
                    removePending(host);
                }

                @Override
                public void onFailed(String host) {
                    removePending(host);
                }
            }));
        }
    }

    /**
     * Returns "" rather than null when nothing is cached.
     */
    public String getIp(String host) {
        if (hasIp(host)) {
            return ipCache.get(host);
        }
        return "";
    }

    public boolean hasIp(String host) {
        return !TextUtils.isEmpty(host) && ipCache.containsKey(host) && !TextUtils.isEmpty(ipCache.get(host));
    }

    public interface ResolveCallback {
        void onResolved(String host, String ip);

        void onFailed(String host);
    }

    public static class ResolveTask implements Runnable {
        String host;
        ResolveCallback callback;

        public ResolveTask(String host, ResolveCallback callback) {
            this.host = host;
            this.callback = callback;
        }

        @Override
        public void run() {
            // An empty host reports failure without attempting a lookup.
            if (TextUtils.isEmpty(host)) {
                if (callback != null) {
                    callback.onFailed(host);
                }
                return;
            }
            try {
                // Keeps only the single address getByName returns. Any exception, including
                // unknown host, goes to onFailed.
                String ip = InetAddress.getByName(host).getHostAddress();
                if (callback != null) {
                    callback.onResolved(host, ip);
                }
            } catch (Throwable e) {
                if (callback != null) {
                    callback.onFailed(host);
                }
            }
        }
    }
}
