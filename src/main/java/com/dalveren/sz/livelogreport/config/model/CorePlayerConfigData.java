/*
 * Exposes player configuration values read through native methods. These native methods rely on
 * the library that ConfigManager loads, and only the hardware-decode query is wrapped in that load
 * check.
 */
package com.dalveren.sz.livelogreport.config.model;

import com.dalveren.sz.livelogreport.config.ConfigManager;

public class CorePlayerConfigData {

    public native boolean enableRtl();
    public native boolean enableViewHw();
    public native int status();
    private native int nativeGetBitrateReportInterval();
    private native int nativeGetReportLevel();
    private native int nativeGetBitrateDotInterval();
    private native int nativeGetEnableHardwareDecode(String codecName);
    private native int nativeGetSDKTypeByBizId(int bizId, String defValue);
    private native String nativeGetCodecName();

    /**
     * Falls back to 1 when the library can't be loaded or the native call throws, which callers
     * cannot tell apart from a native result of 1.
     */
    public final int isHardwareDecodeEnabled(String codecName) {
        try {
            if (ConfigManager.ensureLibraryLoaded()) {
                return nativeGetEnableHardwareDecode(codecName);
            }
        } catch (Throwable failed) {
            failed.toString();
        }
        return 1;
    }
}
