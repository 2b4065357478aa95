/*
 * Reads the looper monitor sample rate from the stability config on every call and returns it as a
 * boxed Integer.
 */
package com.dalveren.app.apm.ccms;

import com.dalveren.app.remoteconfig.stability.StabilityConfigProvider;

import kotlin.jvm.functions.Function0;

public final class LooperMonitorSampleRateProvider implements Function0 {
    public LooperMonitorSampleRateProvider() {
    }

    public final Object invoke() {
        return Integer.valueOf(
                StabilityConfigProvider.get()
                        .getInt("looper_monitor_sample_rate", "shopee_performance-android", -1));
    }
}
