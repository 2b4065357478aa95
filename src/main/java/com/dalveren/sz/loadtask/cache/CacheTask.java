package com.dalveren.sz.loadtask.cache;

/** A load into the cache that is running; a cancelled one stops at its next read. */
public final class CacheTask {
    public final String cacheKey;
    public volatile boolean cancelled;

    public CacheTask(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
