package com.garena.reactpush.util;

/**
 * Stand-in for the in-house React bundle loader's (reactpush) DRE error settings: per error kind
 * (error, non-fatal, critical non-fatal) whether it is collected, whether it is uploaded, and the
 * collection and upload sample rates (out of 100). Off until the APM's DRE tasks turn them on.
 */
public final class DreConfig {
    public static volatile boolean errorEnabled;
    public static volatile boolean errorUploadEnabled;
    public static volatile int errorSampleRate;
    public static volatile int errorUploadSampleRate;
    public static volatile boolean nonfatalEnabled;
    public static volatile boolean nonfatalUploadEnabled;
    public static volatile int nonfatalSampleRate;
    public static volatile int nonfatalUploadSampleRate;
    public static volatile boolean criticalNonfatalEnabled;
    public static volatile boolean criticalNonfatalUploadEnabled;
    public static volatile int criticalNonfatalSampleRate;
    public static volatile int criticalNonfatalUploadSampleRate;

    private DreConfig() {
    }
}
