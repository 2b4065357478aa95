package com.dalveren.bke.lib.abstractcore.adapter;

/**
 * The shared behaviour of ISecurityAdapterHandler: the short overloads read from the cache; a
 * handler with no fingerprint source has none.
 */
public final class SecurityAdapterUtils {
    private SecurityAdapterUtils() {
    }

    public static String getDeviceFingerPrint(ISecurityAdapterHandler handler) {
        return handler.getDeviceFingerPrint(true);
    }

    public static String getDeviceFingerPrint(ISecurityAdapterHandler handler, boolean fromCache) {
        return handler.getDeviceFingerPrint(fromCache, false);
    }

    public static String getDeviceFingerPrint(ISecurityAdapterHandler handler, boolean fromCache, boolean fullVersion) {
        return "";
    }
}
