package com.dalveren.shpssdkbank.model;

import com.dalveren.shpssdkbank.annotations.NameAlias;

/**
 * <p>RetryConfig class.</p>
 */
public class RetryConfig {
    /**
     * These fields are public and unchecked. Nothing here keeps minSize at or below maxSize, or
     * keeps any value in range.
     */
    @NameAlias(primaryName = "T7")
    public float scale;

    @NameAlias(primaryName = "T8")
    public int retries;

    @NameAlias(primaryName = "T9")
    public int timeout;

    @NameAlias(primaryName = "T10")
    public int maxSize;

    @NameAlias(primaryName = "T11")
    public int minSize;

    @NameAlias(primaryName = "T12")
    public float threshold;
}
