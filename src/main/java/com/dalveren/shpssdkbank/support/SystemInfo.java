package com.dalveren.shpssdkbank.support;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

/** File checks and the flag bits that the collectors accumulate over a run. */
public final class SystemInfo {
    private static final AtomicLong accumulated = new AtomicLong();

    private SystemInfo() {
    }

    public static boolean fileExists(String path) {
        try {
            return path != null && new File(path).exists();
        } catch (Throwable t) {
            return false;
        }
    }

    /** ORs the bits into the accumulated flags; null adds none. */
    public static void addFlags(Long bits) {
        if (bits != null) {
            accumulated.getAndAccumulate(bits, (a, b) -> a | b);
        }
    }

    public static long getAccumulatedFlags() {
        return accumulated.get();
    }
}
