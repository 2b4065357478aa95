/*
 * Holds the details of one cache entry: its vid, format, update time, cached size and whether it
 * is complete. Values come only from the constructors and are read back through getters, since no
 * setters exist. The Builder is a plain holder of public fields that the constructor copies once,
 * and there is no build method.
 */
package com.dalveren.sz.loadtask.cache;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CacheInfo implements Serializable {
    private String vid;

    private int format;

    private long updateTime;

    private long cacheSize;

    private boolean isComplete;

    /**
     * Leaves every field at its default: null vid, zero numbers and false completeness.
     */
    public CacheInfo() {
    }

    @Override
    public String toString() {
        // Note that format is printed under the key formatId.
        return "CacheInfo{" +
                "vid='" + vid + '\'' +
                ", formatId=" + format +
                ", updateTime=" + updateTime +
                ", cacheSize=" + cacheSize +
                ", isComplete=" + isComplete +
                '}';
    }

    /**
     * Copies the builder's field values at call time, so later changes to the builder do not reach
     * this instance.
     */
    public CacheInfo(Builder builder) {
        this.vid = builder.vid;
        this.format = builder.format;
        this.updateTime = builder.updateTime;
        this.cacheSize = builder.cacheSize;
        this.isComplete = builder.isComplete;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public int getFormat() {
        return format;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVid() {
        return vid;
    }

    public boolean isComplete() {
        return isComplete;
    }

    /**
     * Callers set these fields directly and pass the builder to the CacheInfo constructor.
     */
    public static final class Builder {
        public String vid;
        public int format;
        public long updateTime;
        public long cacheSize;
        public boolean isComplete;

    }
}
