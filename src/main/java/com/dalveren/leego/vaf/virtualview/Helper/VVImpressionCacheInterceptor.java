package com.dalveren.leego.vaf.virtualview.Helper;

import com.dalveren.impression.interceptor.ImpressionInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Remembers the tracking keys of virtual views already reported, so each is reported once until
 * the cache is cleared (a refresh, the page shown again).
 */
public class VVImpressionCacheInterceptor implements ImpressionInterceptor {
    private static volatile boolean fixCacheImpression;

    public final List<String> cacheList = new CopyOnWriteArrayList<>();

    /** With the fix on, the cache is cleared on the events that call clearImpressionCache. */
    public static void setFixCacheImpression(boolean fix) {
        fixCacheImpression = fix;
    }

    public void clearImpressionCache() {
        cacheList.clear();
    }
}
