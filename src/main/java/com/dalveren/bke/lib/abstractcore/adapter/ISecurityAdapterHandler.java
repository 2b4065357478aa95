package com.dalveren.bke.lib.abstractcore.adapter;

import java.util.List;

/**
 * Device fingerprint and risk data.
 */
public interface ISecurityAdapterHandler {
    List<Object> getRisk();
    void cleanCache();
    void setDeviceFingerPrint(String fingerPrint);
    String getDeviceFingerPrint();
    String getDeviceFingerPrint(boolean fromCache);
    String getDeviceFingerPrint(boolean fromCache, boolean fullVersion);
}
